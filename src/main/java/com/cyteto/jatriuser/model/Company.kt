/*
 * Holds a company record where id and status are required integers, while address, contact, email
 * and password are untyped nullable values.
 */
package com.cyteto.jatriuser.model

data class Company(
    val address: Any?,
    val contact: Any?,
    val created_at: String?,
    val email: Any?,
    val id: Int,
    val mobile: String?,
    val name: String?,
    val password: Any?,
    val status: Int,
    val updated_at: String?
)
