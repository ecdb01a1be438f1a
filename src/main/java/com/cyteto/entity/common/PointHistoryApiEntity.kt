/*
 * Wraps a point-history response: numeric code, status, message and its page payload.
 */
package com.cyteto.entity.common

data class PointHistoryApiEntity(
    val code: Int,
    val status: String,
    val message: String,
    val data: PointHistoryDataApiEntity
)
