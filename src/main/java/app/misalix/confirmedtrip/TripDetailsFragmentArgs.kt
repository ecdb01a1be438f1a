/*
 * Typed navigation arguments for the trip details screen, read from a Bundle that may hold a
 * "bookingId" string.
 */
package app.misalix.confirmedtrip

import android.os.Bundle
import androidx.navigation.NavArgs

data class TripDetailsFragmentArgs(val bookingId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripDetailsFragmentArgs {
            // Sets the class loader first so any parcelled values in the bundle unpack with this
            // class's loader.
            bundle.setClassLoader(TripDetailsFragmentArgs::class.java.classLoader)
            // A missing key yields the default "-1", while a present key holding null throws
            // instead.
            val bookingId =
                if (bundle.containsKey("bookingId")) {
                    bundle.getString("bookingId")
                        ?: throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.")
                } else "-1"
            return TripDetailsFragmentArgs(bookingId)
        }
    }

    override fun toString(): String {
        return "MisaLixConfirmedTripDetailsFragmentArgs(bookingId=" + bookingId + ")"
    }
}
