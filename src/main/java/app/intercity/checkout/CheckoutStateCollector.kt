/*
 * Inside a coroutine scope, invoke passes the stored lifecycle source to W_2.j along with a
 * CollectErrorsOnce built from the stored flow and fragment.
 */
package app.intercity.checkout

import kotlinx.coroutines.CoroutineScope
import U8.d_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

class CheckoutStateCollector(
    val lifecycleSource: v_2,
    val flow: d_2,
    val fragment: InterCityPaymentCheckoutFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        W_2.j(lifecycleSource, CollectErrorsOnce(flow = flow, fragment = fragment))
    }
}
