/*
 * Navigation arguments holding one required string, jsonArgs, rebuilt from a Bundle by fromBundle.
 */
package app.misalix.ui

import android.os.Bundle
import androidx.navigation.NavArgs as h_2
import app.text.StringBundleUtils

data class MisaLixReviewBottomSheetArgs(
    val jsonArgs: String,
) : h_2 {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): MisaLixReviewBottomSheetArgs {
            // jsonArgs is read only when StringBundleUtils.hasBundleKey accepts the key. A missing
            // key, or a key whose stored value is null, throws IllegalArgumentException, each with
            // its own message.
            return if (StringBundleUtils.hasBundleKey(bundle, "bundle", MisaLixReviewBottomSheetArgs::class.java, "jsonArgs")) {
                val jsonArgs = bundle.getString("jsonArgs")
                    ?: throw IllegalArgumentException("Argument \"jsonArgs\" is marked as non-null but was passed a null value.")
                MisaLixReviewBottomSheetArgs(jsonArgs)
            } else {
                throw IllegalArgumentException("Required argument \"jsonArgs\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
