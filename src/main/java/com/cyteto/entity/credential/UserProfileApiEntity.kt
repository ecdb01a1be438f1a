/*
 * Immutable data class of fourteen non-null fields, an integer id plus thirteen strings; names mix
 * snake_case with camelCase serverCurrentDate.
 */
package com.cyteto.entity.credential

data class UserProfileApiEntity(
    val id: Int,
    val name: String,
    val image: String,
    val address: String,
    val email: String,
    val phone: String,
    val city: String,
    val gender: String,
    val date_of_birth: String,
    val my_ref_code: String,
    val google_cloud_api_key: String,
    val popup_banner_landing: String,
    val popup_banner_image: String,
    val serverCurrentDate: String
)
