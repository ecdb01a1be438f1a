package app.intercity.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.t_2
import app.base.BaseBindingListAdapter
import com.cyteto.entity.intercity.InterCityQRPaymentOffer
import com.cyteto.paymentcheckout.R
import databinding.InterCityQRPaymentOfferItemBinding

class QRPaymentOfferAdapter(callback: t_2) :
    BaseBindingListAdapter<InterCityQRPaymentOfferItemBinding>(callback) {
    override fun bindItem(
        binding: InterCityQRPaymentOfferItemBinding,
        item: Any,
        position: Int
    ) {
        val qrOffer = item as InterCityQRPaymentOffer
        binding.title.text = qrOffer.title
        binding.description.text = qrOffer.description
    }

    override fun createBinding(parent: ViewGroup): InterCityQRPaymentOfferItemBinding {
        return InterCityQRPaymentOfferItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.intercity_qr_payment_offer_item, parent, false))
    }
}
