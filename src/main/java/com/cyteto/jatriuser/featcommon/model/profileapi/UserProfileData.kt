/*
 * Holds one user's profile as a data class. Only id and phone are non-null, and created_at,
 * device_id, device_token and refer_by are typed Any?, so they accept any value type.
 */
package com.cyteto.jatriuser.featcommon.model.profileapi

data class UserProfileData(
    val address: String?,
    val balance: String?,
    val city: String?,
    val created_at: Any?,
    val date_of_birth: String?,
    val device_id: Any?,
    val device_token: Any?,
    val device_type: String?,
    val email: String?,
    val first_name: String?,
    val gender: String?,
    val id: Int,
    val image: String?,
    val last_name: String?,
    val my_ref_code: String?,
    val phone: String,
    val refer_by: Any?,
    val role_id: Int?,
    val tracking_active_to_date: String?,
    val tracking_status: Int?,
    val updated_at: String?,
    val helper_data: HelperData?,
    val point: Double?,
    val g_m_a: GoogleMapApi?
)
