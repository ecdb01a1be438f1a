/*
 * Reads the fragment's single navigation argument, the JSON text of the rental arguments, out of a
 * Bundle.
 */
package app.welnelia.rental

import android.os.Bundle
import androidx.navigation.NavArgs

data class RentalWelneLiaFragmentArgs(
    val rentalWelneLiaArgumentsJson: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalWelneLiaFragmentArgs {
            bundle.classLoader = RentalWelneLiaFragmentArgs::class.java.classLoader
            // A missing key yields an empty string rather than an error, while a key that is
            // present with a null value throws.
            val assumedArgumentsJson: String = if (bundle.containsKey("rentalWelneLiaArgumentsJson")) {
                bundle.getString("rentalWelneLiaArgumentsJson")
                    ?: throw IllegalArgumentException("Argument \"rentalWelneLiaArgumentsJson\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return RentalWelneLiaFragmentArgs(assumedArgumentsJson)
        }
    }
}
