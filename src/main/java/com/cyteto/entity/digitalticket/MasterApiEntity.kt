/*
 * An immutable record of one account's profile, contact details, timestamps and two integer status
 * codes.
 */
package com.cyteto.entity.digitalticket

/**
 * The generated equals compares all thirteen properties, id included.
 */
data class MasterApiEntity(
    val account_status: Int,
    val activity_status: Int,
    val address: String,
    val avatar: String,
    val created_at: String,
    val device_token: String,
    val email: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val nid: String,
    val secondary_mobile: String,
    val updated_at: String
)
