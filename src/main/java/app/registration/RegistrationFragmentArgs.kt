/*
 * Holds the registration screen's two required string navigation arguments, the phone number and
 * the OTP code, and rebuilds them from a Bundle. fromBundle throws IllegalArgumentException when
 * either key is absent or maps to null, so both must be set before navigating here.
 */
package app.registration

import android.os.Bundle
import androidx.navigation.NavArgs
import app.text.StringBundleUtils

data class RegistrationFragmentArgs(
    val phoneNumber: String,
    val otpCode: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationFragmentArgs {
            // The presence of phoneNumber is checked through StringBundleUtils.hasBundleKey, while
            // otpCode is checked with Bundle.containsKey.
            if (!StringBundleUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    RegistrationFragmentArgs::class.java,
                    "phoneNumber"
                )
            ) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null still fails, because getString returns null
            // for it.
            return RegistrationFragmentArgs(
                phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value."),
                otpCode = if (bundle.containsKey("otpCode")) {
                    bundle.getString("otpCode")
                        ?: throw IllegalArgumentException("Argument \"otpCode\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"otpCode\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
