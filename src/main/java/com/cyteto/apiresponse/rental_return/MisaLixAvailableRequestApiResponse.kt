/*
 * Response envelope: nullable code, status and message, plus a non-null list of return requests.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixAvailableRequestApiResponse(
    val code: String?,
    val status: String?,
    val message: String?,
    val return_requests: List<MisaLixAvailableRequestListApiResponse>
)
