/*
 * Rebuilds the payment-method sheet's argument from a navigation Bundle. "paymentType" is required
 * and non-null. A missing key and a key mapped to null each throw IllegalArgumentException with
 * its own message, so a caller never gets a default.
 */
package app.rental.request

import android.os.Bundle
import androidx.navigation.NavArgs
import app.text.StringBundleUtils

data class RentalPaymentMethodSelectBottomSheetArgs(val paymentType: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalPaymentMethodSelectBottomSheetArgs {
            val __paymentType : String?
            if (StringBundleUtils.hasBundleKey(bundle, "bundle",
                    RentalPaymentMethodSelectBottomSheetArgs::class.java, "paymentType")) {
                __paymentType = bundle.getString("paymentType")
                if (__paymentType == null) {
                    throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
            }
            return RentalPaymentMethodSelectBottomSheetArgs(__paymentType)
        }
    }
}
