/*
 * Builds the arguments from a navigation Bundle that must hold a vehicleDetailsArgs string. A
 * missing key and a null value each raise IllegalArgumentException with its own message, so only a
 * non-null string yields an instance.
 */
package app.misalix

import android.os.Bundle
import androidx.navigation.NavArgs

import app.text.StringBundleUtils

data class MisaLixVehicleDetailsFragmentArgs(val vehicleDetailsArgs: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MisaLixVehicleDetailsFragmentArgs {
            if (StringBundleUtils.hasBundleKey(bundle, "bundle", MisaLixVehicleDetailsFragmentArgs::class.java, "vehicleDetailsArgs")) {
                val obj = bundle.getString("vehicleDetailsArgs")
                if (obj == null) throw IllegalArgumentException("Argument \"vehicleDetailsArgs\" is marked as non-null but was passed a null value.")
                return MisaLixVehicleDetailsFragmentArgs(vehicleDetailsArgs = obj)
            } else throw IllegalArgumentException("Required argument \"vehicleDetailsArgs\" is missing and does not have an android:defaultValue")
        }
    }
}
