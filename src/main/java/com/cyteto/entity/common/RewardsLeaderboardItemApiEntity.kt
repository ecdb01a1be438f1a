/*
 * Holds one leaderboard row; userRank defaults to 0 when omitted.
 */
package com.cyteto.entity.common

data class RewardsLeaderboardItemApiEntity(
    val image: String,
    val name: String,
    val total_point: Int,
    val user_id: Int,
    val userRank: Int = 0
)
