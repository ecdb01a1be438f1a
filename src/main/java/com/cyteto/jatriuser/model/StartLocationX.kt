/*
 * Same fields as StartLocation, but a distinct type, used by Step.start_location.
 */
package com.cyteto.jatriuser.model

data class StartLocationX(
    val lat: Double,
    val lng: Double
)
