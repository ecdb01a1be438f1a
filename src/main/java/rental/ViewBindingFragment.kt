// The vehicle-details screen's Hilt fragment base (missing from the tree): views set up in setupViews(), its state and
// events collected while started, a short message, a deep link; injects Gson and the image host.
// (its layout's toolbar binding: databinding.RentalDetailsToolbarBinding)
package rental

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.json.GsonProvider
import app.rental.base.RentalHiltFragment
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import navigation.NavigationHelper

abstract class ViewBindingFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun setupViews()

    final override fun initViews() = setupViews()

    fun collectViewState(flow: Flow<Any?>, block: suspend (Any?) -> Unit) = collectWhileStarted(flow, block)

    fun collectBidEvents(flow: Flow<Any?>, block: suspend (Any?) -> Unit) = collectWhileStarted(flow, block)

    private fun collectWhileStarted(flow: Flow<Any?>, block: suspend (Any?) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { block(it) }
            }
        }
    }

    fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    fun navigateUrl(uri: Uri, popUpToId: Int?, inclusive: Boolean) =
        NavigationHelper.navigateToDeepLink(this, uri, popUpToId, inclusive)

    override fun inject(component: AppComponent) {
        val fragment = this as RentalVehicleDetailsFragment
        fragment.gson = GsonProvider.createGson()
        fragment.imageBaseUrl = "https://storage.example/"
    }
}
