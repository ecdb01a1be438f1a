package app.intercity.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.t_2
import app.base.BaseBindingListAdapter
import com.cyteto.entity.intercity.InterCityBookingInformation
import com.cyteto.paymentcheckout.R
import databinding.BookingInformationItemBinding

class BookingInformationAdapter(callback: t_2) :
    BaseBindingListAdapter<BookingInformationItemBinding>(callback) {
    override fun bindItem(
        binding: BookingInformationItemBinding,
        item: Any,
        position: Int
    ) {
        val info = item as InterCityBookingInformation
        binding.title.text = info.label
        binding.value.text = info.value
    }

    override fun createBinding(parent: ViewGroup): BookingInformationItemBinding {
        return BookingInformationItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.booking_information_item, parent, false))
    }
}
