package app.rental.payment

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import kotlinx.coroutines.flow.Flow

/** Collects the payment type update events into a [PaymentStateCollector]. */
suspend fun launchEventCollection(lifecycleOwner: v_2, eventFlow: Flow<Any?>, fragment: RentalPaymentDetailsFragment) {
    // Collector kind 1 casts every emission to ApiError, so any other type throws
    // ClassCastException.
    W_2.j(lifecycleOwner) {
        eventFlow.collect(PaymentStateCollector(fragment, 1))
    }
}
