// The answer to verifying a return trip (code, status, message), as its twin MisaLixTripVerifyApiEntity.
package com.cyteto.apiresponse.rental_return

data class MisaLixTripVerifyApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?
)
