/*
 * Holds a nullable from/to string window and message, and is not Serializable.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalAvailableServicesCurrentTimeEvent(
    val from: String?,
    val message: String?,
    val to: String?
)
