package com.cyteto.image_slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtSliderItemBinding
import extensions.loadImage

/** The slider's argument: the bus's photos as a JSON array string. */
class DigitalBusTicketBusSliderFragmentArgs(val sliderImage: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketBusSliderFragmentArgs(bundle.getString("sliderImage").orEmpty())
    }
}

/** One page per photo. */
class DigitalBusTicketBusSliderAdapter : RecyclerView.Adapter<DigitalBusTicketBusSliderAdapter.Holder>() {
    var images: List<String> = emptyList()

    class Holder(val binding: DbtSliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DbtSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.busPhotoIV.contentDescription = images[position]
        holder.binding.busPhotoIV.loadImage(images[position], R.drawable.dbt_bus_placeholder)
    }
}
