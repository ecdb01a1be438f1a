/*
 * Holds a nullable list of BusPas entries alongside a numeric code, message and status.
 */
package com.cyteto.jatriuser.model

data class BuyPassList(
    val buspass: List<BusPas>?,
    val code: Int,
    val message: String?,
    val status: String?
)
