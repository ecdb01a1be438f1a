// The rental trip history page's Hilt fragment base (missing from the tree): the views are set up in onBindingCreated();
// a result handed back by a screen opened from it; injects Gson and the image host.
package triphistory.rental

import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import navigation.NavigationHelper

abstract class BindingFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun onBindingCreated()

    final override fun initViews() = onBindingCreated()

    fun <T> findResult(key: String): LiveData<T>? = NavigationHelper.getNavigationResult<T>(this, key)

    override fun inject(component: AppComponent) {
        val fragment = this as RentalTripHistoryFragment
        fragment.gson = GsonProvider.createGson()
        fragment.imageBaseUrl = "https://storage.example/"
    }
}
