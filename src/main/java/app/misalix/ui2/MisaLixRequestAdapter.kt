/*
 * List adapter that renders each available return request as a row and wires its buttons.
 * createBinding inflates a row without attaching it to the parent. bindItem fills the vehicle,
 * service, rating, addresses, trip time and fare from the entity. Taps are passed to the
 * constructor's listeners, so the adapter keeps no request state of its own.
 */
package app.misalix.ui2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import com.cyteto.jatriuser.R
import app.diffcallback.EntityDiffCallback
import app.notification.ui.CallbackInvoker
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity
import databinding.RentalReturnRequestItemBinding
import datetime.DateParser
import dateformat.toDateString
import viewext.load
import extensions.setClickListener

/**
 * imageBaseUrl is put before each photo path, and each of the three listeners receives the item
 * whose row was tapped.
 */
open class MisaLixRequestAdapter(
    val imageBaseUrl: String,
    val acceptListener: (MisaLixAvailableRequestListItemApiEntity) -> Unit,
    val declineListener: (MisaLixAvailableRequestListItemApiEntity) -> Unit,
    val detailListener: (MisaLixAvailableRequestListItemApiEntity) -> Unit
) :
    BaseBindingListAdapter<MisaLixAvailableRequestListItemApiEntity, RentalReturnRequestItemBinding>(
        EntityDiffCallback(19)
    ) {
    override fun createBinding(parent: ViewGroup): RentalReturnRequestItemBinding {
        return RentalReturnRequestItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(
        binding: RentalReturnRequestItemBinding,
        item: MisaLixAvailableRequestListItemApiEntity,
        position: Int,
    ) {
        binding.apply {
            // Only the first vehicle photo is shown, loaded from imageBaseUrl plus that path, with
            // a placeholder drawable shown in the meantime.
            partnerImage.load(
                imageBaseUrl + item.getVehicle().getPhotos()[0],
                placeholder = R.drawable.placeholder
            )
            modelName.setText(item.getVehicle().getModel())
            vehicleType.setText(item.getVehicle().getType())
            serviceType.text = item.getService_type().getDescription()
            partnerRating.apply {
                val text = binding.root.context.getString(
                    R.string.partner_rating,
                    item.getPartner().getRating()
                )

                // The first six characters get secondaryColor, and index 6 to the end gets
                // primaryColor in bold. For a ten-character text, 0–5 are secondary and 6–9 are
                // bold primary. The formatted partner_rating text must be at least six characters
                // long, because setSpan rejects an end index past its length.
                val spannable = SpannableString(text)

                spannable.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.primaryColor)),
                    6,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    ForegroundColorSpan(
                        binding.root.context.getColor(
                            R.color.secondaryColor
                        )
                    ),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    6,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setText(spannable)
            }
            pickupAddress.setText(item.getPartner_pick_address())
            dropAddress.setText(item.getPartner_drop_address())
            // The trip time is parsed, then shown with day, short month name, year and a 12-hour
            // clock with an AM/PM marker.
            tripDate.setText(
                DateParser.parse(
                    item.getTrip_date_time()
                ).toDateString("dd MMM yyyy hh:mm a")
            )
            askingFareText.setText(
                binding.root.context.getString(
                    R.string._300_tk,
                    item.getAsking_fare()
                )
            )

            // Handlers are reset on every bind, so a recycled row calls back with its current
            // item. The call button's handler is built from the adapter and 13 rather than from
            // item.
            partnerImage.setClickListener { detailListener(item) }
            callButton.setClickListener(CallbackInvoker(this@MisaLixRequestAdapter, 13))
            acceptButton.setClickListener { acceptListener(item) }
            declineButton.setClickListener { declineListener(item) }
        }
    }

}
