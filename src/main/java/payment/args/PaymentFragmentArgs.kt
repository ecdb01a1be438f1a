package payment.args

import android.os.Bundle
import androidx.navigation.NavArgs

class PaymentFragmentArgs(
    @JvmField val encodedUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Set before any value is read, so the bundle unmarshals with this class's loader.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            // An absent key and a key mapped to null both throw, each with its own message.
            if (!bundle.containsKey("encodedUrl")) {
                throw IllegalArgumentException("Required argument \"encodedUrl\" is missing and does not have an android:defaultValue")
            }
            val encodedUrl = bundle.getString("encodedUrl")
                ?: throw IllegalArgumentException("Argument \"encodedUrl\" is marked as non-null but was passed a null value.")
            return PaymentFragmentArgs(encodedUrl)
        }
    }

    /**
     * Equality and hash rest only on encodedUrl.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentFragmentArgs) return false
        return encodedUrl == other.encodedUrl
    }

    override fun hashCode() = encodedUrl.hashCode()
    
    override fun toString() = "PaymentFragmentArgs(encodedUrl=$encodedUrl)"
}
