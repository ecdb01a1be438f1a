/*
 * Builds a suspend block that, once run, collects saved list-position events into an
 * OfferFragmentObserver in mode 1.
 */
package app.offer.ui

import com.cyteto.offer.OfferFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

fun OfferFragment.collectOfferUiEvents(uiState: SharedFlow<SaveRecyclerViewState?>): suspend CoroutineScope.() -> Unit = {
    uiState.collect(OfferFragmentObserver(this@collectOfferUiEvents, 1))
}
