/*
 * Holds the booking id navigation argument for the completed-trip details screen and rebuilds it
 * from a Bundle.
 */
package app.misalix.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import app.text.StringBundleUtils

data class MisaLixDetailsFragmentArgs(
    val bookingId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MisaLixDetailsFragmentArgs {
            // A missing booking_id key yields "-1" instead of failing, so an empty bundle gives
            // bookingId "-1". A present key whose value is null throws IllegalArgumentException.
            val bookingId: String = if (StringBundleUtils.hasBundleKey(bundle, "bundle", MisaLixDetailsFragmentArgs::class.java, "booking_id")) {
                bundle.getString("booking_id")
                    ?: throw IllegalArgumentException("Argument \"booking_id\" is marked as non-null but was passed a null value.")
            } else {
                "-1"
            }

            return MisaLixDetailsFragmentArgs(bookingId)
        }
    }

    override fun toString(): String {
        return "MisaLixCompletedTripDetailsFragmentArgs(bookingId=$bookingId)"
    }
}
