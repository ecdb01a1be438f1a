/*
 * Saved rental search location with name and coordinates; created_at defaults to epoch
 * milliseconds at construction.
 */
package com.cyteto.jatriuser.featcommon.model.local

import java.util.Calendar

data class RentalSearchLocationEntityOld(
    val name: String,
    val lat: Double,
    val lng: Double,
    val created_at: Long = Calendar.getInstance().time.time
)
