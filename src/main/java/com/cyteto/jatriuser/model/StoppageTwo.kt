/*
 * Has exactly StoppageOne's fields, yet the two types are not interchangeable.
 */
package com.cyteto.jatriuser.model

data class StoppageTwo(
    val created_at: String?,
    val id: Int,
    val latitude: Double,
    val latitude_alt: Double,
    val longitude: Double,
    val longitude_alt: Double,
    val name: String?,
    val updated_at: String?
)
