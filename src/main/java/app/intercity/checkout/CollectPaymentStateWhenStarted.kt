/*
 * Hands the owner's j a block that calls collectPaymentStateOnce, so the QR payment details reach
 * the checkout fragment through that block.
 */
package app.intercity.checkout

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import app.bid.BidStateFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectPaymentStateWhenStarted(
    owner: v_2,
    flow: BidStateFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    owner.j {
        collectPaymentStateOnce(flow, fragment)
    }
}
