/*
 * Autocomplete failure result that carries a plain error message.
 */
package rental.returnpicker

data class PlaceAutoCompleteApiError(
    val message: String
) : PlaceApiResult
