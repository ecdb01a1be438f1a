/*
 * Load action that carries the Params for a place autocomplete request.
 */
package rental.returnpicker

import app.params.Params

data class FetchPlaceAutoCompleteApi(val params: Params) : LoadAction
