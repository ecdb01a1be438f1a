/*
 * Rebuilds the trip request screen's argument from a navigation Bundle.
 */
package app.rental.request

import android.os.Bundle
import androidx.navigation.NavArgs
import app.text.StringBundleUtils

data class RentalTripRequestFragmentArgs(val rentalTripRequestEntity: String) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) : RentalTripRequestFragmentArgs {
      // A missing key yields an empty string, while a key mapped to null throws
      // IllegalArgumentException.
      val string: String = if (StringBundleUtils.hasBundleKey(bundle, "bundle", RentalTripRequestFragmentArgs::class.java, "rentalTripRequestEntity"))bundle.getString("rentalTripRequestEntity") ?: throw IllegalArgumentException(
        "Argument \"rentalTripRequestEntity\" is marked as non-null but was passed a null value."
      ) else ""
      return RentalTripRequestFragmentArgs(string)
    }
  }

}
