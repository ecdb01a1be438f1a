/*
 * Wraps the entity returned when a rental review request succeeds.
 */
package app.welnelia.rental

import com.cyteto.entity.rental.RentalWelneLiaApiEntity

data class WelneLiaApiSuccess(val data: RentalWelneLiaApiEntity): ReviewResult
