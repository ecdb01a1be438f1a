// The trip request screen's Hilt fragment base (missing from the tree): the binding comes from inflateBinding(), the views
// are set up in setupViews(); injects the preferences, Gson and the image host.
package triprequest

import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import com.cyteto.trip_request.RentalTripRequestFragment
import navigation.NavigationHelper

abstract class RentalBaseFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun inflateBinding(): V

    abstract fun setupViews()

    final override fun createBinding(): V = inflateBinding()

    final override fun initViews() = setupViews()

    fun onNavigateBackPressed() {
        NavigationHelper.navigateBack(this)
    }

    override fun inject(component: AppComponent) {
        val fragment = this as RentalTripRequestFragment
        fragment.sharedPrefHelper = component.providePreference()
        fragment.gson = GsonProvider.createGson()
        fragment.imageBaseUrl = "https://storage.example/"
    }
}
