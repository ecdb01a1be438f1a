/*
 * Wraps an autocomplete reply: its list of predictions plus a status string.
 */
package com.cyteto.jatriuser.api.model

data class PlaceAutoCompleteApiResponse(
    val predictions: List<PlaceAutoCompletePrediction>,
    val status: String
)
