/*
 * Holds one complaint linked to a user and a vehicle. The nested vehicle may be null even though
 * vehicle_id is a required integer. created_at is the only field that can be reassigned after
 * construction.
 */
package com.cyteto.jatriuser.model

data class Complain(
    val attachment: Any?,
    var created_at: String?,
    val feedback: Any?,
    val id: Int,
    val message: String?,
    val remark: Any?,
    val status: String?,
    val updated_at: String?,
    val user_confirmed: Int,
    val user_id: Int,
    val vehicle: Vehicle?,
    val vehicle_id: Int
)
