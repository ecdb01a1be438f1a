/*
 * Load action that carries one PlaceAutoCompleteEntity as its only data.
 */
package rental.returnpicker

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity

data class FetchPlaceInfoApi(val place: PlaceAutoCompleteEntity) : LoadAction
