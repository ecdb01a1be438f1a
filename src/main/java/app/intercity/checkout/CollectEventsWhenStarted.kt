/*
 * Hands the owner's j a block that calls collectEventsOnce, so the timer events reach the checkout
 * fragment through whatever j does with that block.
 */
package app.intercity.checkout

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import app.common.flow.BidEventFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectEventsWhenStarted(
    owner: v_2,
    flow: BidEventFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    owner.j {
        collectEventsOnce(flow, fragment)
    }
}
