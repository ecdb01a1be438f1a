package com.cyteto.jatriuser.ui.tracking.vehiclelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.databinding.LegacyTrackingVehicleRowBinding
import com.cyteto.jatriuser.model.TrackingAvailableVehicle
import com.cyteto.jatriuser.model.TrackingAvailableVehicleList

/** The vehicles on the route: name, registration number and distance; a tap follows one. */
class VehicleAdapter : RecyclerView.Adapter<VehicleAdapter.Holder>() {
    interface OnVehicleClickListener {
        fun onVehicleClick(item: TrackingAvailableVehicleList)
    }

    var listener: OnVehicleClickListener? = null
    private val items = ArrayList<TrackingAvailableVehicleList>()

    fun replace(list: ArrayList<TrackingAvailableVehicleList>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(val binding: LegacyTrackingVehicleRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LegacyTrackingVehicleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.vehicleNameTv.text = item.name
        holder.binding.vehicleRegNumberTv.text = item.registration_number
        holder.binding.vehicleDistanceTv.text = String.format("%.1f km", item.distance)
        holder.binding.root.setOnClickListener { listener?.onVehicleClick(item) }
    }
}

// The vehicle list's accessors as the older program's (Java) model named them
fun TrackingAvailableVehicle.getVehicleList(): List<TrackingAvailableVehicleList> = vehicleList ?: emptyList()

fun TrackingAvailableVehicle.getTracking_id(): Long = tracking_id

fun TrackingAvailableVehicleList.getId(): Int = id

fun TrackingAvailableVehicleList.getRegistration_number(): String = registration_number

fun TrackingAvailableVehicleList.getPick_stoppage_latitude(): Double = pick_stoppage_latitude

fun TrackingAvailableVehicleList.getPick_stoppage_longitude(): Double = pick_stoppage_longitude
