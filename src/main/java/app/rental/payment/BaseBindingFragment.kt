// The payment details screen's Hilt fragment base (missing from the tree): the binding comes from inflateBinding(), the
// views are set up in setupViews(); its state and events collected while started; a short message; injects the payment
// gateway's host.
package app.rental.payment

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.rental.base.RentalHiltFragment
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun inflateBinding(): V

    abstract fun setupViews()

    final override fun createBinding(): V = inflateBinding()

    final override fun initViews() = setupViews()

    fun observeState(flow: Flow<Any?>, block: suspend (Any?) -> Unit) = collectWhileStarted(flow, block)

    fun handleEvents(flow: Flow<Any?>, block: suspend (Any?) -> Unit) = collectWhileStarted(flow, block)

    private fun collectWhileStarted(flow: Flow<Any?>, block: suspend (Any?) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { block(it) }
            }
        }
    }

    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun inject(component: AppComponent) {
        (this as RentalPaymentDetailsFragment).paymentGateWayBaseUrl =
            component.networkConfig.baseUrl("https://payment.service.example/")
    }
}
