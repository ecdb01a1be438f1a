/*
 * Successful ReturnHomeUiState carrying the list of available return request entities.
 */
package app.misalix.ui2

import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity

data class AvailableRequestApiSuccess(val data: ArrayList<MisaLixAvailableRequestListItemApiEntity>) :
    ReturnHomeUiState
