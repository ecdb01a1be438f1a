/*
 * Binds each promo entity to a promo_item row. It builds a discount sentence from the discount
 * type and service scope, formats the expiration date, and fills in the code, description and
 * toggle. The toggle shows whether the promo is active, and tapping it passes the promo's id to
 * the supplied callback.
 */
package promocode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import com.cyteto.entity.common.PromoApiEntity
import datetime.toDate
import datetime.toFormattedString
import diffutil.DiffCallback
import promobinding.PromoItemBinding
import extensions.onClick
import com.cyteto.R

class PromoCodeAdapter(private val clickListener: PromoCodeFragmentCallback) :
    BaseBindingListAdapter<PromoApiEntity, ViewBinding>(DiffCallback(16)) {

    override fun createBinding(parent: ViewGroup): ViewBinding =
        PromoItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.promo_item, parent, false))

    override fun bindItem(
        binding: ViewBinding,
        item: PromoApiEntity,
        position: Int,
    ) {
        // Rows are always created as PromoItemBinding by createBinding, so this cast matches what
        // the adapter inflates.
        binding as PromoItemBinding

        val promo = item.promoCodeDetails

        // Four string templates cover two discount types, each for all services or for a named
        // service. Percent templates also take validUntil, while amount templates take only the
        // discount (and the service). Any other discount type leaves the text empty.
        val discountText = when {
            promo.discount_type.equals("percent") -> {
                // The service_type value "ALL" selects the template without a service name; any
                // other value is inserted into the sentence as the service.
                if (promo.service_type == "ALL") {
                    binding.root.context.getString(
                        R.string.promo_valid_discount_text,
                        promo.discount, promo.validUntil
                    )
                } else {
                    binding.root.context.getString(
                        R.string.promo_valid_discount_text_service,
                        promo.discount, promo.validUntil, promo.service_type
                    )
                }
            }
            promo.discount_type.equals("amount") -> {
                if (promo.service_type == "ALL") {
                    binding.root.context.getString(
                        R.string.promo_valid_discount_text_no_expiry,
                        promo.discount
                    )
                } else {
                    binding.root.context.getString(
                        R.string.promo_valid_discount_text_no_expiry_service,
                        promo.discount, promo.service_type
                    )
                }
            }
            else -> ""
        }

        // Parses expiration_date and re-renders it as 12-hour time with AM/PM, followed by day,
        // short month name and four-digit year.
        val expDate = promo.expiration_date.toDate()
            .toFormattedString("hh:mm a dd MMM yyyy")

        binding.apply {
            this.discountText.text = discountText
            this.descriptionText.text = promo.description
            this.expiryText.text = expDate
            this.codeText.text = promo.promoCode

            // An active promo is shown checked and disabled, so a row can only be switched on,
            // never switched off, from the list.
            this.switchView.isChecked = item.isActive
            this.switchView.isEnabled = !item.isActive

            // Sends the promo's id, not the row position, so the callback can identify the promo
            // regardless of list order.
            this.switchView.onClick {
                clickListener(item.promoCodeDetails.id)
            }
        }
    }
}
