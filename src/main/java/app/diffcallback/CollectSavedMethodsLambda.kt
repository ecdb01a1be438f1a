/*
 * Collects the given BidStateFlow into an ActionLambda built from the fragment with kind 2,
 * suspending for as long as that collection runs.
 */
package app.diffcallback

import app.bid.BidStateFlow
import app.factory.ActionLambda
import com.cyteto.managepayment.ManagePaymentFragment
import kotlinx.coroutines.CoroutineScope

internal class CollectSavedMethodsLambda(
    private val flow: BidStateFlow,
    private val fragment: ManagePaymentFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ActionLambda(fragment, 2))
    }
}
