/*
 * Navigation arguments for the picker, read from a Bundle.
 */
package rental.returnpicker

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ReturnLocationPickerArgs(
    val placeSearch: String?,
    val locationType: String = "1"
) : NavArgs {

    /**
     * Gives a fixed text form that lists both arguments.
     */
    override fun toString(): String =
        "MisaLixLocationPickerFragmentArgs(placeSearch=$placeSearch, locationType=$locationType)"

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): ReturnLocationPickerArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(ReturnLocationPickerArgs::class.java.classLoader)
            val placeSearch: String?
            if (bundle.containsKey("placeSearch")) {
                // The key is required, but its value may be null. Example: a bundle with
                // placeSearch=null yields Args(null, "1").
                placeSearch = bundle.getString("placeSearch")
            } else {
                throw IllegalArgumentException("Required argument \"placeSearch\" is missing and does not have an android:defaultValue")
            }
            val locationType: String
            // When the key is present, locationType must be non-null, otherwise this throws.
            if (bundle.containsKey("locationType")) {
                locationType = bundle.getString("locationType")
                    ?: throw IllegalArgumentException("Argument \"locationType\" is marked as non-null but was passed a null value.")
            } else {
                // When the key is absent, locationType falls back to "1", matching the constructor
                // default.
                locationType = "1"
            }
            return ReturnLocationPickerArgs(placeSearch, locationType)
        }
    }
}
