package app.client.user.ui.buyticket.passlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.databinding.LegacyBuyPassRowBinding
import com.cyteto.jatriuser.model.BusPas
import com.cyteto.jatriuser.model.BuyPassList
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.BuyPassRepository
import com.cyteto.jatriuser.ui.buyticket.passlistscreen.BuyPassListFragment
import javax.inject.Inject

/** The passes bought; the layout shows the progress and the message in the list's place. */
class BuyPassListViewModel @Inject constructor(val buyPassRepository: BuyPassRepository) : ViewModel() {
    val loading = MutableLiveData(false)
    val message = MutableLiveData<String?>()
}

/** The passes bought. */
class BuyPassRequest(private val repository: BuyPassRepository) {
    fun asLiveData(): LiveData<Resource<BuyPassList>> = repository.passes()
}

/** The answer as the list shows it: the passes, with the loading and the message kept in the view model. */
class BuyPassMapper(private val viewModel: BuyPassListViewModel) : Function<Resource<BuyPassList>, List<BusPas>> {
    override fun apply(input: Resource<BuyPassList>): List<BusPas> {
        viewModel.loading.value = input is Resource.Loading && input.isLoading
        val passes = (input as? Resource.Success)?.data?.buspass ?: emptyList()
        viewModel.message.value = when {
            input is Resource.Failure -> input.throwable.message
            input is Resource.Success && passes.isEmpty() -> "No pass bought yet"
            else -> null
        }
        return passes
    }
}

/** The passes fill the list. */
class BuyPassObserver(private val fragment: BuyPassListFragment) : Observer<List<BusPas>> {
    override fun onChanged(value: List<BusPas>) {
        (fragment.dataBinding.buyPassListRv.adapter as? BuyPassAdapter)?.submit(value)
        fragment.dataBinding.emptyTv.text = fragment.dataBinding.viewModel?.message?.value ?: ""
        fragment.dataBinding.emptyTv.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}

/** A pass: company, stoppages, tickets left of the total, validity. */
class BuyPassAdapter : RecyclerView.Adapter<BuyPassAdapter.Holder>() {
    private val items = ArrayList<BusPas>()

    fun submit(list: List<BusPas>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(val binding: LegacyBuyPassRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LegacyBuyPassRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.companyTv.text = item.company?.name
        holder.binding.stoppagesTv.text = "${item.stoppage_one?.name ?: ""} - ${item.stoppage_two?.name ?: ""}"
        holder.binding.ticketsTv.text = "${item.remaining_ticket}/${item.total_ticket}"
        holder.binding.validityTv.text = item.active_to_date
    }
}
