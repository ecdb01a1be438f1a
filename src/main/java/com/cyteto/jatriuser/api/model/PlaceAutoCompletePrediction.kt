/*
 * Models one autocomplete prediction: description, matched spans as
 * PlaceAutoCompleteMatchedSubstring items, place id, reference, structured formatting, terms and
 * types.
 */
package com.cyteto.jatriuser.api.model

data class PlaceAutoCompletePrediction(
    val description: String,
    val matched_substrings: List<PlaceAutoCompleteMatchedSubstring>,
    val place_id: String,
    val reference: String,
    val structured_formatting: PlaceAutoCompleteStructuredFormatting,
    val terms: List<PlaceAutoCompleteTerm>,
    val types: List<String>
)
