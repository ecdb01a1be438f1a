/*
 * Top-level result made of a plus code, a result list and status.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingApiResponse(
    val plus_code: GeoCodingPlusCode,
    val results: List<GeoCodingResult>,
    val status: String
)
