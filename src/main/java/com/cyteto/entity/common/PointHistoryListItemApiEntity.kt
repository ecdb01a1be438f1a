/*
 * One point-history record: user details, points awarded, status and creation time kept as a
 * string.
 */
package com.cyteto.entity.common

data class PointHistoryListItemApiEntity(
    val id: Int,
    val pnr: String,
    val user_id: String,
    val user_mobile: String,
    val user_point: Int,
    val status: String,
    val created_at: String
)
