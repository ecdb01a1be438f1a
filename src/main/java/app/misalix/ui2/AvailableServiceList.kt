/*
 * Successful AvailableServiceApiResult that carries the fetched rental service entities for
 * display.
 */
package app.misalix.ui2

import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity

data class AvailableServiceList(val services: List<RentalAvailableServiceListItemApiEntity>) :
    AvailableServiceApiResult
