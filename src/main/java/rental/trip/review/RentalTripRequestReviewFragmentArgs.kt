package rental.trip.review

import android.os.Bundle
import app.text.StringBundleUtils
import kotlin.jvm.JvmStatic
import nav.NavArgs

data class RentalTripRequestReviewFragmentArgs(val requestBookingReviewArgs: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalTripRequestReviewFragmentArgs {
            val requestBookingReviewArgs: String
            if (StringBundleUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    RentalTripRequestReviewFragmentArgs::class.java,
                    "requestBookingReviewArgs",
                )
            ) {
                requestBookingReviewArgs = bundle.getString("requestBookingReviewArgs")
                    ?: throw IllegalArgumentException("Argument \"requestBookingReviewArgs\" is marked as non-null but was passed a null value.")
            } else {
                requestBookingReviewArgs = ""
            }
            return RentalTripRequestReviewFragmentArgs(requestBookingReviewArgs)
        }
    }
}
