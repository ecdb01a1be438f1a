/*
 * Calls applyPromoCode on the rental API with the name given at construction, as a suspend call.
 */
package app.coroutine

import app.rental.api.RentalApiService

import app.shape.ShapeStateHolder

internal class ListNameLambda(
    private val repository: ShapeStateHolder,
    private val name: String,
) {
    /**
     * The name is passed unchanged; a layout that is not a RentalApiService makes the cast throw
     * ClassCastException.
     */
    suspend operator fun invoke() =
        (repository.layout as RentalApiService).applyPromoCode(name)
}
