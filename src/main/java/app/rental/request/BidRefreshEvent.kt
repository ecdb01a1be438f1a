// The change-vehicle bottom sheet's Hilt base (missing from the tree): the binding comes from inflateBinding(), the
// views are set up in onViewReady(); injects the image host.
package app.rental.request

import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.rental.base.RentalHiltSheet

abstract class BidRefreshEvent<V : ViewBinding> : RentalHiltSheet<V>() {

    abstract fun inflateBinding(): V

    abstract fun onViewReady()

    final override fun createBinding(): V = inflateBinding()

    final override fun initViews() = onViewReady()

    fun dismissSelf() = dismiss()

    override fun inject(component: AppComponent) {
        (this as RentalVehicleChoiceFragment2).imageBaseUrl = "https://storage.example/"
    }
}
