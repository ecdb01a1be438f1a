/*
 * Rewards leaderboard response whose data is a flat item list, unlike the paged point-history
 * response.
 */
package com.cyteto.entity.common

data class RewardsLeaderboardApiEntity(
    val code: Int,
    val data: List<RewardsLeaderboardItemApiEntity>,
    val message: String,
    val status: String
)
