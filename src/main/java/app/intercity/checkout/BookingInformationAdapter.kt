/*
 * Shows booking information rows, each as a label and value pair inflated from
 * booking_information_item.
 */
package app.intercity.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseBindingListAdapter
import com.cyteto.entity.intercity.InterCityBookingInformation
import com.cyteto.paymentcheckout.R
import databinding.BookingInformationItemBinding

class BookingInformationAdapter(callback: DiffUtil.ItemCallback<Any>) :
    BaseBindingListAdapter<Any, BookingInformationItemBinding>(callback) {
    override fun bindItem(
        binding: BookingInformationItemBinding,
        item: Any,
        position: Int
    ) {
        // Every item must be an InterCityBookingInformation; any other type throws
        // ClassCastException here.
        val info = item as InterCityBookingInformation
        binding.title.text = info.label
        binding.value.text = info.value
    }

    override fun createBinding(parent: ViewGroup): BookingInformationItemBinding {
        // The row is inflated without attaching it to the parent, because RecyclerView adds item
        // views itself.
        return BookingInformationItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.booking_information_item, parent, false))
    }
}
