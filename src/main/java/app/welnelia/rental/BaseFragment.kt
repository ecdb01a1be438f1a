// The trip rating screen's Hilt fragment base (missing from the tree): the binding comes from inflateBinding(), the views
// are set up in setupViews(); a short message; injects the image host and Gson.
package app.welnelia.rental

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import com.cyteto.trip_review.RentalWelneLiaFragment

abstract class BaseFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun inflateBinding(): V

    abstract fun setupViews()

    final override fun createBinding(): V = inflateBinding()

    final override fun initViews() = setupViews()

    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun inject(component: AppComponent) {
        val fragment = this as RentalWelneLiaFragment
        fragment.imageBaseUrl = "https://storage.example/"
        fragment.gson = GsonProvider.createGson()
    }
}
// (its layout's toolbar binding: databinding.RentalReviewToolbarBinding)
