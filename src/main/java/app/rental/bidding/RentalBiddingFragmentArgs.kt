/*
 * Holds the bidding screen's navigation arguments and rebuilds them from a Bundle, filling in
 * defaults for keys that are absent.
 */
package app.rental.bidding

import android.os.Bundle
import androidx.navigation.NavArgs as h_2
import app.text.StringBundleUtils

data class RentalBiddingFragmentArgs(val bookingId: Int, val msgBookingId: String) : h_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalBiddingFragmentArgs {
            // Key presence is checked through StringBundleUtils.hasBundleKey, and a missing
            // bookingId becomes -1.
            val bookingId = if (StringBundleUtils.hasBundleKey(bundle, "bundle", RentalBiddingFragmentArgs::class.java, "bookingId")) {
                bundle.getInt("bookingId")
            } else {
                -1
            }
            // A present key holding null throws IllegalArgumentException, while an absent key
            // gives an empty string.
            val msgBookingId = if (bundle.containsKey("msgBookingId")) bundle.getString("msgBookingId") ?: throw IllegalArgumentException("Argument \"msgBookingId\" is marked as non-null but was passed a null value.") else ""
            return RentalBiddingFragmentArgs(bookingId, msgBookingId)
        }
    }
}
