/*
 * Holds the list of ongoing rental service items as a rental UI state.
 */
package app.quaverex

import com.cyteto.entity.rental.RentalOngoingServiceItemApiEntity

data class OngoingServiceList(
    val listData: List<RentalOngoingServiceItemApiEntity>,
) : RentalUiState
