/*
 * Suspends while collecting the flow into an ActionLambda bound to the fragment with id 22.
 */
package app.quaverex

import app.bid.BidStateFlow
import app.factory.ActionLambda
import com.cyteto.rental_home.QuaveRexFragment

suspend fun rentalLoadCoroutine(
    source: BidStateFlow,
    fragment: QuaveRexFragment,
) {
    source.collect(ActionLambda(fragment, 22))
}
