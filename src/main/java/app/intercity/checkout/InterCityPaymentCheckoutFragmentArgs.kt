/*
 * Holds the required qrPaymentData string for the payment checkout fragment, and fromBundle
 * rebuilds it from a Bundle.
 */
package app.intercity.checkout

import android.os.Bundle
import androidx.navigation.NavArgs as h_2

data class InterCityPaymentCheckoutFragmentArgs(
    val qrPaymentData: String
) : h_2 {
    /**
     * The returned string includes the full qrPaymentData value.
     */
    override fun toString(): String {
        return "InterCityPaymentCheckoutFragmentArgs(qrPaymentData=$qrPaymentData)"
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InterCityPaymentCheckoutFragmentArgs {
            // Values in the bundle are read with this class's loader, so the loader has to be set
            // before the first lookup.
            bundle.classLoader = InterCityPaymentCheckoutFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null each fail with their own
            // IllegalArgumentException.
            if (!bundle.containsKey("qrPaymentData")) {
                throw IllegalArgumentException("Required argument \"qrPaymentData\" is missing and does not have an android:defaultValue")
            }

            return InterCityPaymentCheckoutFragmentArgs(
                qrPaymentData = bundle.getString("qrPaymentData")
                    ?: throw IllegalArgumentException("Argument \"qrPaymentData\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
