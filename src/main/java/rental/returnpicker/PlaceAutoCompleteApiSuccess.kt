/*
 * Autocomplete state that holds the suggestion list to display.
 */
package rental.returnpicker

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity

data class PlaceAutoCompleteApiSuccess(
    val data : List<PlaceAutoCompleteEntity>
) : PlaceAutoCompleteState
