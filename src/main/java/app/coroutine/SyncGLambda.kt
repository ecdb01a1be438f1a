package app.coroutine

import app.rental.api.RentalApiService
import app.shape.ShapeStateHolder

/**
 * Fetches the promotional offers through the holder's API service.
 */
internal class SyncGLambda(
    private val holder: ShapeStateHolder
) {
  /**
   * Throws ClassCastException when layout is not a RentalApiService.
   */
  public suspend operator fun invoke(): Any? {
    return (holder.layout as
        RentalApiService).getPromotionalOffers()
  }
}
