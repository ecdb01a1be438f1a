/*
 * Builds a suspend block that collects offer API results, current value first, into an
 * OfferFragmentObserver in mode 0.
 */
package app.offer.ui

import com.cyteto.offer.OfferFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

fun OfferFragment.collectOfferState(offerApiFlow: StateFlow<OfferApiResult>): suspend CoroutineScope.() -> Unit = {
    offerApiFlow.collect(OfferFragmentObserver(this@collectOfferState, 0))
}
