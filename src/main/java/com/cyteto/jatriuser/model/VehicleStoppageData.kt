/*
 * One stoppage's id, coordinates and name; its text form is the name.
 */
package com.cyteto.jatriuser.model

data class VehicleStoppageData(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String?
) {
    override fun toString(): String {
        return name!!
    }
}
