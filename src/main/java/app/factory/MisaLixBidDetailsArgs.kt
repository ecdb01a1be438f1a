/*
 * Holds the single bidId navigation argument and rebuilds it from a Bundle.
 */
package app.factory

import android.os.Bundle
import app.text.StringBundleUtils
import androidx.navigation.NavArgs

data class MisaLixBidDetailsArgs(val bidId: String) : NavArgs {

    override fun toString(): String = "MisaLixBidDetailsFragmentArgs(bidId=$bidId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = 
            MisaLixBidDetailsArgs(
                if (StringBundleUtils.hasBundleKey(bundle, "bundle", MisaLixBidDetailsArgs::class.java, "bidId"))
                    bundle.getString("bidId") ?: throw IllegalArgumentException("Argument \"bidId\" is marked as non-null but was passed a null value.")
                else "-1"
            )
    }
}
