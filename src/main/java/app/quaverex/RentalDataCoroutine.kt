/*
 * Collects the repository's ongoing services into an ActionLambda bound to the model with id 23.
 */
package app.quaverex

import app.factory.ActionLambda
import com.cyteto.rental_home.QuaveRexViewModel

suspend fun rentalDataCoroutine(model: QuaveRexViewModel) {
    model.repository
        .getOngoingServices()
        .collect(ActionLambda(model, 23))
}
