/*
 * Pairs a partner's nullable id and name within trip history data.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixTripHistoryPartnerApiResponse(
    val id: Int?,
    val name: String?
)
