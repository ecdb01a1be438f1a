/*
 * Handles the safety-and-share sheet's actions by integer id. Id 0 shares a text summary of the
 * trip, id 1 calls the hotline, and any other id calls the support number. The share text is built
 * from the four booking fields in the sheet's navigation arguments plus a store link. It is then
 * sent through the system chooser, so the user picks which app receives it.
 */
package app.misalix.confirmedtrip

import android.content.Intent
import com.cyteto.confirmed_trip_details.R
import com.cyteto.confirmed_trip_details.MisaLixSafetyAndShareBottomSheet
import launcher.callNumber

class SafetyShareSheetAction(private val instance: MisaLixSafetyAndShareBottomSheet, private val id: Int) :
    Function0<Unit> {
    override fun invoke() {
        val instance = instance
        when (id) {
            0 -> {
                val pickUp = instance.navArgs.bookingInfo.pickAddress
                val dropOf = instance.navArgs.bookingInfo.dropAddress
                val carName = instance.navArgs.bookingInfo.vehicleBrandName
                val carRegNumber = instance.navArgs.bookingInfo.vehicleRegistrationNumber

                // The arguments fill the format placeholders of trip_detail_share_message in
                // order: pickup, drop-off, brand, registration, then the link. Reordering them
                // here moves text between slots.
                val message = instance.getString(
                    R.string.trip_detail_share_message,
                    pickUp,
                    dropOf,
                    carName,
                    carRegNumber,
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en&gl=US"
                )
                // ACTION_SEND with type text/plain and the message in EXTRA_TEXT is the standard
                // Android plain-text share. The subject extra is set to an empty string.
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "")
                    putExtra(Intent.EXTRA_TEXT, message)
                }
                instance.startActivity(Intent.createChooser(shareIntent, "Choose one"))
            }

            1 -> {
                instance.requireActivity().callNumber(instance.getString(R.string.hotline_number))
            }

            else -> {
                instance.requireActivity().callNumber(instance.getString(R.string.support_number))
            }
        }
    }
}
