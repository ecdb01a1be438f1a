/*
 * Wraps one reward points value, kept as a String, not a number.
 */
package com.cyteto.entity.common

data class TicketGetRewardPointApiEntity(
    val rewardsPoint: String
)
