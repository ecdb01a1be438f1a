/*
 * Leaderboard response carrying code, message, status and a nullable Data list.
 */
package com.cyteto.apiresponse.common

data class RewardsLeaderboardApiResponse(
    val code: Int?,
    val `data`: List<Data>?,
    val message: String?,
    val status: String?
)
