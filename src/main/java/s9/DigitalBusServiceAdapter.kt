package s9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.entity.digitalticket.DigitalBusTicketAvailableServiceListApiEntity
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtServiceItemBinding

/** A service's row: company, bus, type, fare, its photos, its boarding point and time, and its choice for the request. */
class DigitalBusServiceAdapter(private val fragment: DigitalBusServicesFragment) : RecyclerView.Adapter<DigitalBusServiceAdapter.Holder>() {
    private var items: List<DigitalBusTicketAvailableServiceListApiEntity> = emptyList()

    class Holder(val binding: DbtServiceItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(list: List<DigitalBusTicketAvailableServiceListApiEntity>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DbtServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val s = items[position]
        val c = holder.itemView.context
        with(holder.binding) {
            companyNameTV.text = s.company.name
            busNameTV.text = c.getString(R.string.dbt_bus_name_type, s.name, s.condition, s.sub_type)
            fareTV.text = c.getString(R.string.bdt, s.fare_per_ticket)
            boardingPointTV.text = s.boardingPoint.ifEmpty { c.getString(R.string.dbt_boarding_point) }
            departureTimeTV.text = s.depTime.ifEmpty { c.getString(R.string.dbt_departure_time) }
            boardingPointTV.setOnClickListener {
                fragment.choose(R.string.dbt_boarding_point, s.boardings.map { it.name }) {
                    s.boardingPoint = s.boardings[it].name; s.boardingPointId = s.boardings[it].id; s.boardingPointPosition = it
                }
            }
            departureTimeTV.setOnClickListener {
                fragment.choose(R.string.dbt_departure_time, s.schedules.map { it.departureTime }) {
                    s.depTime = s.schedules[it].departureTime; s.depTimePointPosition = it
                }
            }
            photosBtn.visibility = if (s.photos.isEmpty()) View.GONE else View.VISIBLE
            photosBtn.setOnClickListener { fragment.photos(s) }
            selectBtn.text = if (s.isSelected) c.getString(R.string.dbt_priority, s.priorityNumber) else c.getString(R.string.dbt_select)
            selectBtn.setOnClickListener { fragment.toggle(s) }
        }
    }
}
