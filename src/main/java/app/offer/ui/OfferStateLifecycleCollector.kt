/*
 * Builds a suspend block that hands the result-collecting block from collectOfferState to
 * lifecycle.j once the returned block runs.
 */
package app.offer.ui

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.offer.OfferFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

fun OfferFragment.initOfferVoucherState(
    lifecycle: v_2,
    offerApiFlow: StateFlow<OfferApiResult>
): suspend CoroutineScope.() -> Unit = {
    lifecycle.j(collectOfferState(offerApiFlow))
}
