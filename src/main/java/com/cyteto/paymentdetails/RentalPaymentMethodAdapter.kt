// The digital payment methods (bKash, Nagad, other): a tapped method's name goes to [onSelected].
package com.cyteto.paymentdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.rental.RentalPaymentMethodListItemApiEntity
import databinding.RentalPaymentMethodItemBinding
import typeface.FontHolder

class RentalPaymentMethodAdapter(private val onSelected: (String) -> Unit) :
    BaseBindingListAdapter<RentalPaymentMethodListItemApiEntity, RentalPaymentMethodItemBinding>(EntityDiffCallback(14)) {

    private var selectedName = ""

    override fun createBinding(parent: ViewGroup) =
        RentalPaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: RentalPaymentMethodItemBinding, item: RentalPaymentMethodListItemApiEntity, position: Int) {
        binding.nameText.text = item.name
        binding.discountText.text = item.discountOff
        binding.selectedRadio.isChecked = item.name == selectedName
        binding.root.setOnClickListener {
            selectedName = item.name
            onSelected(item.name)
            notifyItemRangeChanged(0, itemCount)
        }
    }
}

fun Context.setupRV(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    FontHolder.setupRecyclerView(this, recyclerView, adapter)
