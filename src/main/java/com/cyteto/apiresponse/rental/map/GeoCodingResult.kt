/*
 * Groups one geocoding match with its address parts, geometry and plus code, compared by value
 * across every property.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingResult(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: GeoCodingGeometry,
    val place_id: String,
    val plus_code: GeoCodingPlusCodeX,
    val types: List<String>
)
