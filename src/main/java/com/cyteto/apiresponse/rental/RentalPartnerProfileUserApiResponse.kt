/*
 * Holds a user profile, the type nested in a review record; every field is nullable.
 */
package com.cyteto.apiresponse.rental

/**
 * point and balance are strings while rating is a Double, so arithmetic on them needs parsing
 * first.
 */
data class RentalPartnerProfileUserApiResponse(
    val id: Int?,
    val phone: String?,
    val first_name: String?,
    val last_name: String?,
    val address: String?,
    val division: String?,
    val city: String?,
    val email: String?,
    val gender: String?,
    val date_of_birth: String?,
    val image: String?,
    val point: String?,
    val balance: String?,
    val rating: Double?,
    val my_ref_code: String?,
    val refer_by: String?,
    val tracking_active_to_date: String?,
    val tracking_status: String?,
    val device_id: String?,
    val device_token: String?,
    val role_id: Int?,
    val status: String?,
    val created_at: String?,
    val updated_at: String?
)
