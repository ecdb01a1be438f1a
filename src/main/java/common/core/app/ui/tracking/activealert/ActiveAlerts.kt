package common.core.app.ui.tracking.activealert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.databinding.LegacyTrackingActiveAlertRowBinding
import com.cyteto.jatriuser.model.ActiveAlert
import com.cyteto.jatriuser.model.ActiveAlertVehicle
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TrackingRepository
import javax.inject.Inject

class ActiveAlertViewModel @Inject constructor(val repository: TrackingRepository) : ViewModel()

/** The buses whose arrival alert the user has turned on. */
class ActiveAlertsFetcher(private val repository: TrackingRepository) {
    fun fetch(): LiveData<Resource<ActiveAlert>> = repository.activeAlerts()
}

/** The active alerts: bus, registration number and route; a tap follows the bus. */
class ActiveAlertAdapter : RecyclerView.Adapter<ActiveAlertAdapter.Holder>() {
    interface Listener {
        fun onVehicleClick(item: ActiveAlertVehicle)
    }

    var listener: Listener? = null
    private val items = ArrayList<ActiveAlertVehicle>()

    fun clearAndUpdateList(list: ArrayList<ActiveAlertVehicle>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(val binding: LegacyTrackingActiveAlertRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LegacyTrackingActiveAlertRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.vehicleNameTv.text = item.name
        holder.binding.vehicleRegNumberTv.text = item.registration_number
        holder.binding.routeTv.text = "${item.pick_stoppage_name} - ${item.drop_stoppage_name}"
        holder.binding.root.setOnClickListener { listener?.onVehicleClick(item) }
    }
}
