/*
 * Holds a user's updated profile fields. It implements Serializable, so Java serialization can
 * write it, and only id and phone are non-null.
 */
package com.cyteto.jatriuser.featcommon.model.profileapi

import java.io.Serializable

data class UserProfileUpdateData(
    val address: String?,
    val first_name: String?,
    val phone: String,
    val last_name: String?,
    val gender: String?,
    val email: String?,
    val date_of_birth: String?,
    val id: Int,
    val city: String?,
    val image: String?,
    val my_ref_code: String?
) : Serializable
