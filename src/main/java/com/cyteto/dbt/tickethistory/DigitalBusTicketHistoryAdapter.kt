package com.cyteto.dbt.tickethistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingHistoryBooking
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtHistoryItemBinding

/** A request of one state: its id, route, date, seats and fare; a tap opens it. */
class DigitalBusTicketHistoryAdapter(private val onViewClick: (Int) -> Unit) :
    ListAdapter<DigitalBusTicketBookingHistoryBooking, DigitalBusTicketHistoryAdapter.Holder>(Diff) {

    class Holder(val binding: DbtHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DbtHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val b = getItem(position)
        val c = holder.itemView.context
        with(holder.binding) {
            requestIdTV.text = c.getString(R.string.request_id_with_value, b.booking_id)
            routeTV.text = c.getString(R.string.from_location_to_location, b.from, b.to)
            dateTV.text = c.getString(R.string.value_hyphen_value, b.request_date, "${b.quantity}")
            fareTV.text = c.getString(R.string.bdt, b.total_fare ?: 0)
            root.setOnClickListener { onViewClick(b.id ?: 0) }
        }
    }

    object Diff : DiffUtil.ItemCallback<DigitalBusTicketBookingHistoryBooking>() {
        override fun areItemsTheSame(o: DigitalBusTicketBookingHistoryBooking, n: DigitalBusTicketBookingHistoryBooking) = o.id == n.id
        override fun areContentsTheSame(o: DigitalBusTicketBookingHistoryBooking, n: DigitalBusTicketBookingHistoryBooking) = o == n
    }
}
