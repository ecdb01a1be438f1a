/*
 * A zero-argument action whose kind, fixed at construction, picks one of four fragment actions:
 * send RefreshEvent, request deletion of the pending payment id, navigate back, or open the
 * transaction-history deep link.
 */
package app.diffcallback

import android.net.Uri
import navigation.NavigationHelper
import com.cyteto.managepayment.ManagePaymentFragment
import com.cyteto.jatriuser.R

internal class ManagePaymentActionHandler(
    private val kind: Int,
    private val fragment: ManagePaymentFragment
) : () -> Unit {
    
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.viewModel.eventHandler(RefreshEvent)
            }
            // PaymentMethodClickHandler invokes kind 1 from the delete sheet right after storing
            // the chosen method's id in pendingPaymentId.
            1 -> {
                // Deletes the pending payment method, if one is set
                fragment.pendingPaymentId?.let { paymentId ->
                    fragment.viewModel.eventHandler(
                        DeletePaymentMethodEvent(paymentId.toInt())
                    )
                }
            }
            2 -> {
                NavigationHelper.navigateBack(fragment)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, for example 3, and opens the deep link
                // from the string resource.
                val roadmapUrl = fragment.getString(R.string.deeplink_intercity_transaction_history)
                NavigationHelper.openUri(fragment, Uri.parse(roadmapUrl), null, false)
            }
        }
    }
}
