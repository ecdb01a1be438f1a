/*
 * Reward point response whose data field is a single nullable Int.
 */
package com.cyteto.apiresponse.common

data class TicketGetRewardPointApiResponse(
    val `data` : Int?,
    val code: Int?,
    val status: String?,
    val message: String?
)
