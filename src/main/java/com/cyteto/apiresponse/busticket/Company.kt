/*
 * Holds a named company with a description; every property may be null.
 */
package com.cyteto.apiresponse.busticket

data class Company(
    val created_at: String?,
    val description: String?,
    val id: Int?,
    val name: String?,
    val status: Int?,
    val updated_at: String?
)
