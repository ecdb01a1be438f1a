/*
 * Describes one autocomplete place suggestion as main text, secondary text and the matched
 * substrings of the main text.
 */
package com.cyteto.jatriuser.api.model

data class PlaceAutoCompleteStructuredFormatting(
    val main_text: String,
    val main_text_matched_substrings: List<MainTextMatchedSubstring>,
    val secondary_text: String
)
