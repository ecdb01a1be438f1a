package app.rider.core.ui.tracking.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.databinding.LegacyTrackingSubscriptionPackRowBinding
import com.cyteto.jatriuser.model.Subscribe
import com.cyteto.jatriuser.model.SubscriptionPackModel
import com.cyteto.jatriuser.model.SubscriptionPackage
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TrackingRepository
import com.cyteto.jatriuser.ui.tracking.subscription.SubscriptionPackActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class SubscriptionPackViewModel @Inject constructor(val repository: TrackingRepository) : ViewModel() {
    /** A server date ("yyyy-MM-dd hh:mm:ss") as the screen shows it; as it came when it does not parse. */
    fun formatDate(date: String?): String? {
        if (date == null) return null
        return try {
            SimpleDateFormat("dd MMM yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }
}

/** The subscription packs and the user's subscription. */
class FetchPacksCall(private val repository: TrackingRepository) {
    fun execute(): LiveData<Resource<SubscriptionPackModel>> = repository.packages()
}

/** Starts a trial pack (no payment). */
class TrialSubscribeCall(private val repository: TrackingRepository, private val id: Int, private val reference: String) {
    fun execute(): LiveData<Resource<Subscribe>> = repository.subscribe(id, reference)
}

/** The trial's answer is shown. */
class TrialSubscribeObserver(private val activity: SubscriptionPackActivity) : Observer<Resource<Subscribe>> {
    override fun onChanged(value: Resource<Subscribe>) {
        when (value) {
            is Resource.Success -> activity.showMessage(value.data.message)
            is Resource.Failure -> activity.showMessage(value.throwable.message)
            is Resource.Loading -> {}
        }
    }
}

/** The packs side by side: title, price and unit; a tap chooses one. */
class SubscriptionPackAdapter : RecyclerView.Adapter<SubscriptionPackAdapter.Holder>() {
    interface OnPackageClickListener {
        fun onPackageSelected(subscriptionPackage: SubscriptionPackage)
    }

    var items = ArrayList<SubscriptionPackage>()
    private var listener: OnPackageClickListener? = null

    fun setListener(listener: OnPackageClickListener) {
        this.listener = listener
    }

    class Holder(val binding: LegacyTrackingSubscriptionPackRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LegacyTrackingSubscriptionPackRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.packTitleTv.text = item.title
        holder.binding.packAmountTv.text = item.final_amount.toString()
        holder.binding.packUnitTv.text = item.unit_title
        holder.binding.root.setOnClickListener { listener?.onPackageSelected(item) }
    }
}
