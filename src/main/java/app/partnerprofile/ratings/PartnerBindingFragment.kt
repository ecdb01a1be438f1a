// The partner profile screen's Hilt fragment base (missing from the tree): the binding comes from inflateBinding(); injects the image host.
package app.partnerprofile.ratings

import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.rental.base.RentalHiltFragment
import com.cyteto.partnerprofile.RentalPartnerProfileFragment

abstract class PartnerBindingFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun inflateBinding(): V

    final override fun createBinding(): V = inflateBinding()

    override fun inject(component: AppComponent) {
        (this as RentalPartnerProfileFragment).imageBaseUrl = "https://storage.example/"
    }
}
