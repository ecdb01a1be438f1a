// The vehicle-choice screen's Hilt fragment base (missing from the tree): injects its Gson and image host.
package J7

import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import com.cyteto.vehicle_choice.RentalVehicleChoiceFragment

abstract class BaseVehicleFragment<V : ViewBinding> : RentalHiltFragment<V>() {
    override fun inject(component: AppComponent) {
        val fragment = this as RentalVehicleChoiceFragment
        fragment.gson = GsonProvider.createGson()
        fragment.imageBaseUrl = "https://storage.example/"
    }
}
// (its layout's toolbar binding: databinding.RentalToolbarBinding)
