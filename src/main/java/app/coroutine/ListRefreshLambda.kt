/*
 * Fetches all promo codes from the rental API as a suspend call, reached by casting the holder's
 * layout.
 */
package app.coroutine

import app.rental.api.RentalApiService

import app.shape.ShapeStateHolder

internal class ListRefreshLambda(
    private val repository: ShapeStateHolder,
) {
    suspend operator fun invoke() =
        (repository.layout as RentalApiService).getAllPromoCodes()
}
