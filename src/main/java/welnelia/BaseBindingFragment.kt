// The trip request review's Hilt fragment base (missing from the tree): the views are set up in setupViews(); back,
// back to the rental home, navigate, open a web page; injects Gson and the image host.
package welnelia

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import navigation.NavigationHelper
import util.UrlLauncher

abstract class BaseBindingFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun setupViews()

    final override fun initViews() = setupViews()

    fun pop() {
        NavigationHelper.navigateBack(this)
    }

    // Back to where the rental flow started (the rental graph's start).
    fun popToRoot() {
        val navController = NavigationHelper.findNavController(this)
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    fun navigateTo(destinationId: Int, args: Bundle?) {
        NavigationHelper.findNavController(this).navigate(destinationId, args)
    }

    fun openBrowser(url: String) = UrlLauncher.open(requireActivity(), url)

    override fun inject(component: AppComponent) {
        val fragment = this as RentalTripRequestReviewFragment
        fragment.gson = GsonProvider.createGson()
        fragment.imageBaseUrl = "https://storage.example/"
    }
}
