/*
 * Carries a duration in traffic only as text, with no numeric field.
 */
package com.cyteto.apiresponse.rental.map

data class DurationInTraffic(
    val text: String
)
