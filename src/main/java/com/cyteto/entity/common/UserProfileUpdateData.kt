/*
 * Holds a user's profile fields, all non-null, with the date of birth kept as a plain String;
 * implementing Serializable lets instances go through Java object serialization.
 */
package com.cyteto.entity.common

import java.io.Serializable

data class UserProfileUpdateData(
    val id: Int,
    val name: String,
    val image: String,
    val address: String,
    val phone: String,
    val email: String,
    val city: String,
    val gender: String,
    val date_of_birth: String
) : Serializable
