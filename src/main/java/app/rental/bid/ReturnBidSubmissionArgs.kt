/*
 * Navigation arguments for the bid screen. They hold the trip entity as a JSON string, read from
 * the returnTripBiddingArgsEntity key of the bundle.
 */
package app.rental.bid

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReturnBidSubmissionArgs(
    val entityJson: String,
) : NavArgs {
    override fun toString(): String =
        "MisaLixBidSubmissionFragmentArgs(returnTripBiddingArgsEntity=$entityJson)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReturnBidSubmissionArgs {
            // Sets this class's loader on the bundle before any key is read.
            bundle.setClassLoader(ReturnBidSubmissionArgs::class.java.classLoader)
            val hasRequiredKey = bundle.containsKey("returnTripBiddingArgsEntity")
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message; an empty string is accepted as is.
            val entityJson = when {
                hasRequiredKey -> bundle.getString("returnTripBiddingArgsEntity")
                    ?: throw IllegalArgumentException("Argument \"returnTripBiddingArgsEntity\" is marked as non-null but was passed a null value.")
                else -> throw IllegalArgumentException("Required argument \"returnTripBiddingArgsEntity\" is missing and does not have an android:defaultValue")
            }
            return ReturnBidSubmissionArgs(entityJson)
        }
    }
}
