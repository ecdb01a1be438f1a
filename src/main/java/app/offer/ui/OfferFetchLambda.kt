/*
 * Collects the repository source's fetchCrashReports flow into an OfferResultCollector for the
 * given OfferViewModel, as a suspend block that ignores its continuation argument.
 */
package app.offer.ui

import com.cyteto.offer.OfferViewModel

private suspend fun runOfferFetch(model: OfferViewModel) {
    model.repository.source.fetchCrashReports().collect(OfferResultCollector(model))
}

// Runs the offers request (ActionDispatcher kind 10, OfferViewModel).
class OfferFetchLambda(private val model: OfferViewModel, continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = runOfferFetch(model)
}
