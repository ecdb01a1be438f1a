// The place picker's arguments (nav_rental, deep link route_rental_request_location_picker): the encoded
// RentalTripRequestLocationPickerArgs JSON and which field it opens for (2 via, 3 drop, else pick).
package app.bellaria

import android.os.Bundle
import androidx.navigation.NavArgs

data class BellaRiaPickerFragmentArgs(val json: String, val openFor: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BellaRiaPickerFragmentArgs {
            bundle.classLoader = BellaRiaPickerFragmentArgs::class.java.classLoader
            val json = bundle.getString("json")
                ?: throw IllegalArgumentException("Required argument \"json\" is missing and does not have an android:defaultValue")
            return BellaRiaPickerFragmentArgs(json, bundle.getInt("openFor", 1))
        }
    }
}
