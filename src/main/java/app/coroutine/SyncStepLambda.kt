package app.coroutine

import app.rental.api.RentalApiService
import app.shape.ShapeStateHolder

/**
 * Fetches the current offers through the holder's API service.
 */
internal class SyncStepLambda(
    private val holder: ShapeStateHolder
) {
  /**
   * The cast throws ClassCastException if layout holds anything but a RentalApiService.
   */
  public suspend operator fun invoke(): Any? {
    return (holder.layout as
        RentalApiService).getCurrentOffers()
  }
}
