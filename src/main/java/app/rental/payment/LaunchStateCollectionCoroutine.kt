/*
 * Each emitted value must be an ExpiredSessionEvent, because the kind 0 collector casts it.
 * Collection runs inside the block handed to W_2.j with the lifecycle owner.
 */
package app.rental.payment

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import kotlinx.coroutines.flow.Flow

/** Collects the UI state into a [PaymentStateCollector]. */
suspend fun launchStateCollection(lifecycleOwner: v_2, stateHolder: Flow<Any?>, fragment: RentalPaymentDetailsFragment) {
    W_2.j(lifecycleOwner) {
        stateHolder.collect(PaymentStateCollector(fragment, 0))
    }
}
