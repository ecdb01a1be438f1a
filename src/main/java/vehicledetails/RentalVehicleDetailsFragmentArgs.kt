/*
 * Reads the vehicle details argument string from a navigation Bundle and throws if the key is
 * absent or holds null.
 */
package vehicledetails

import android.os.Bundle
import androidx.navigation.NavArgs as DestinationArgs

data class RentalVehicleDetailsFragmentArgs(
    val rentalVehicleDetailsArguments: String,
) : DestinationArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalVehicleDetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = RentalVehicleDetailsFragmentArgs::class.java.classLoader
            // containsKey tells a missing key apart from a key stored with null, so each case
            // throws its own IllegalArgumentException.
            val __rentalVehicleDetailsArguments: String?
            =if (bundle.containsKey("rentalVehicleDetailsArguments")) {
                        bundle.getString("rentalVehicleDetailsArguments")
                    } else {
                        throw IllegalArgumentException("Required argument \"rentalVehicleDetailsArguments\" is missing and does not have an android:defaultValue")
                    }
            if (__rentalVehicleDetailsArguments == null) {
                throw IllegalArgumentException("Argument \"rentalVehicleDetailsArguments\" is marked as non-null but was passed a null value.")
            }
            return RentalVehicleDetailsFragmentArgs(__rentalVehicleDetailsArguments)
        }
    }
}
