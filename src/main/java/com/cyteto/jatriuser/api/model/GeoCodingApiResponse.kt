/*
 * Top-level geocoding reply: a status string, a plus code and the list of results.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingApiResponse(
    val plus_code: GeoCodingPlusCode,
    val results: List<GeoCodingResult>,
    val status: String
)
