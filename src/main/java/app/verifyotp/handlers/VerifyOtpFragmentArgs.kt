// The verify-OTP screen's navigation argument: the phone number (with +880) the OTP was sent to.
package app.verifyotp.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyOtpFragmentArgs(@JvmField val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyOtpFragmentArgs {
            bundle.classLoader = VerifyOtpFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return VerifyOtpFragmentArgs(
                bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
