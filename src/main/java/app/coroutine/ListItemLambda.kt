/*
 * Calls activatePromoCode on the rental API with the index given at construction, as a suspend
 * call.
 */
package app.coroutine

import app.rental.api.RentalApiService

import app.shape.ShapeStateHolder

internal class ListItemLambda(
    private val repository: ShapeStateHolder,
    private val index: Int,
) {
    /**
     * The holder's layout must be a RentalApiService, or the cast throws ClassCastException.
     */
    suspend operator fun invoke() =
        (repository.layout as RentalApiService).activatePromoCode(index)
}
