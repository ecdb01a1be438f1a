/*
 * Shows QR payment offers as rows with a title and a description.
 */
package app.intercity.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseBindingListAdapter
import com.cyteto.entity.intercity.InterCityQRPaymentOffer
import com.cyteto.paymentcheckout.R
import databinding.InterCityQRPaymentOfferItemBinding

class QRPaymentOfferAdapter(callback: DiffUtil.ItemCallback<Any>) :
    BaseBindingListAdapter<Any, InterCityQRPaymentOfferItemBinding>(callback) {
    override fun bindItem(
        binding: InterCityQRPaymentOfferItemBinding,
        item: Any,
        position: Int
    ) {
        // Every item must be an InterCityQRPaymentOffer; any other type throws ClassCastException
        // here.
        val qrOffer = item as InterCityQRPaymentOffer
        binding.title.text = qrOffer.title
        binding.description.text = qrOffer.description
    }

    override fun createBinding(parent: ViewGroup): InterCityQRPaymentOfferItemBinding {
        // The row is inflated without attaching it to the parent, because RecyclerView adds item
        // views itself.
        return InterCityQRPaymentOfferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
