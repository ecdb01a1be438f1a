package app.offer.ui

import app.factory.ActionLambda
import com.cyteto.offer.OfferViewModel

private suspend fun runOfferFetch(model: OfferViewModel) {
    model.repository.source.fetchBidFlow().execute(ActionLambda(model, 11))
}
