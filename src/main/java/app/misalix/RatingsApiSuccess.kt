/*
 * Success case of RatingsResult, carrying the rental ratings entity.
 */
package app.misalix

import com.cyteto.entity.rental.RentalRatingsApiEntity

data class RatingsApiSuccess(val data: RentalRatingsApiEntity) : RatingsResult
