/*
 * Wraps the saved-methods collection in the owner's lifecycle so the flow is only read while that
 * lifecycle is active.
 */
package app.diffcallback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import app.bid.BidStateFlow
import com.cyteto.managepayment.ManagePaymentFragment
import kotlinx.coroutines.CoroutineScope

internal class LifecycleCollectLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: BidStateFlow,
    private val fragment: ManagePaymentFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // whenStarted runs the block only while the owner is at least STARTED, pauses it below
        // that state, and cancels it when the owner is destroyed.
        lifecycleOwner.whenStarted {
            CollectSavedMethodsLambda(flow, fragment).invoke(this)
        }
    }
}
