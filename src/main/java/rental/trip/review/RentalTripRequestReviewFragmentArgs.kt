package rental.trip.review

import android.os.Bundle
import app.text.StringBundleUtils
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

data class RentalTripRequestReviewFragmentArgs(val requestBookingReviewArgs: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalTripRequestReviewFragmentArgs {
            val requestBookingReviewArgs: String
            // The key is optional. When it is absent, the argument becomes an empty string rather
            // than an error.
            if (StringBundleUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    RentalTripRequestReviewFragmentArgs::class.java,
                    "requestBookingReviewArgs",
                )
            ) {
                // A key that is present but holds null is rejected, so the non-null property never
                // ends up null.
                requestBookingReviewArgs = bundle.getString("requestBookingReviewArgs")
                    ?: throw IllegalArgumentException("Argument \"requestBookingReviewArgs\" is marked as non-null but was passed a null value.")
            } else {
                requestBookingReviewArgs = ""
            }
            return RentalTripRequestReviewFragmentArgs(requestBookingReviewArgs)
        }
    }

    // the promo code screen (destination rental_promo_codes_view_dest) the review opens
    val actionToPromoCode: Int
        get() = com.cyteto.jatriuser.R.id.rental_promo_codes_view_dest

    // a promo code the arguments bring along: none (the review reads the active promo code from the server)
    val promoCodeDetails: com.cyteto.entity.common.PromoCodeDetails?
        get() = null
}
