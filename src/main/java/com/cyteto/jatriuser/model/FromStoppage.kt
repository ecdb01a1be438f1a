/*
 * Describes a named stop with an id, timestamps and two latitude/longitude pairs, and supports
 * Java serialization.
 */
package com.cyteto.jatriuser.model

import java.io.Serializable

data class FromStoppage(
    val created_at: String?,
    val id: Int,
    val latitude: Double,
    val latitude_alt: Double,
    val longitude: Double,
    val longitude_alt: Double,
    val name: String?,
    val updated_at: String?
): Serializable
