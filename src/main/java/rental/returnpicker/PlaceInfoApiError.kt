/*
 * Place info failure result that carries a plain error message.
 */
package rental.returnpicker

data class PlaceInfoApiError(
    val message: String
) : PlaceApiResult
