/*
 * Handles a tapped list item, with the constructor's kind choosing the action. Kind 0 expects a
 * SavedPaymentMethod and shows a delete confirmation sheet. Any other kind expects a method name
 * string and opens the add-method web page through a deep link. An item of the other type fails
 * its cast with ClassCastException.
 */
package app.diffcallback

import android.net.Uri
import navigation.NavigationHelper
import encoding.UrlEncoder
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.managepayment.DeletePaymentMethodBottomSheet
import com.cyteto.managepayment.ManagePaymentFragment
import com.cyteto.jatriuser.R

internal class PaymentMethodClickHandler(
    private val kind: Int,
    private val fragment: ManagePaymentFragment
) : (Any?) -> Unit {
    
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // Shows the delete confirmation sheet for a saved method
                val method = item as SavedPaymentMethod
                // The lambda given to the sheet stores the id first, because
                // ManagePaymentActionHandler kind 1 reads pendingPaymentId and sends nothing when
                // it is null.
                DeletePaymentMethodBottomSheet(
                    method,
                    { fragment.pendingPaymentId = method.id; ManagePaymentActionHandler(1, fragment)() }
                ).show(fragment.childFragmentManager, "DeleteWithdrawMethod")
            }
            else -> {
                // Opens the page for adding the given payment method type
                val paymentMethod = item as String
                // Builds the add URL from the base URL, the "token" value from shared preferences
                // and the method name, for example "BKASH", appended as given.
                val url = fragment.interCityBaseUrl + 
                    "/api/v1/payment-method/add?auth_token=" + 
                    fragment.sharedPrefHelper.readString("token") + 
                    "&payment_method=" + paymentMethod
                
                // The whole URL is encoded so that it fills the single format argument of the
                // payment-web deep link string.
                val encodedUrl = UrlEncoder.encode(url)
                val addPaymentUrl = fragment.getString(R.string.deeplink_payment_web, encodedUrl)
                NavigationHelper.openUri(fragment, Uri.parse(addPaymentUrl), null, false)
            }
        }
    }
}
