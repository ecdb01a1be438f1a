package app.coroutine

import app.rental.api.RentalApiService
import app.shape.ShapeStateHolder

/**
 * Fetches one page of the rental booking history through the holder's API service.
 */
internal class SyncCLambda(
    private val holder: ShapeStateHolder,
    private val page: Int
) {
  /**
   * layout must be a RentalApiService or the cast throws ClassCastException. page passes through
   * unchanged.
   */
  public suspend operator fun invoke(): Any? {
    return (holder.layout as
        RentalApiService).getRentalBookingHistory(page)
  }
}
