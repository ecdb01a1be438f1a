/*
 * Builds a suspend block that passes the event-collecting block from collectOfferUiEvents to
 * lifecycle.j; nothing is collected until the returned block runs.
 */
package app.offer.ui

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.offer.OfferFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

fun OfferFragment.collectOfferEvents(
    lifecycle: v_2,
    offerVoucherEvent: SharedFlow<SaveRecyclerViewState?>
): suspend CoroutineScope.() -> Unit = {
    lifecycle.j(collectOfferUiEvents(offerVoucherEvent))
}
