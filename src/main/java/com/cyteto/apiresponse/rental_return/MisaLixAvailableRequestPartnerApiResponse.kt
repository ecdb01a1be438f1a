/*
 * Holds a partner's nullable integer id and nullable decimal rating.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixAvailableRequestPartnerApiResponse(
    val id: Int?,
    val rating: Double?
)
