/*
 * Wraps the list of autocomplete predictions with the status string returned alongside it.
 */
package com.cyteto.apiresponse.rental.map

data class PlaceAutoCompleteApiResponse(
    val predictions: List<PlaceAutoCompletePrediction>,
    val status: String
)
