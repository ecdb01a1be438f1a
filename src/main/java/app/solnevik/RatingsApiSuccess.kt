/*
 * Carries a list of rating entities as the successful ApiResult.
 */
package app.solnevik

import com.cyteto.entity.rental.RentalAllRatingsItemApiEntity

data class RatingsApiSuccess(val data: ArrayList<RentalAllRatingsItemApiEntity>) : ApiResult
