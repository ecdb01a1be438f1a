/*
 * Pairs a company id with its display name.
 */
package com.cyteto.jatriuser.model

data class VehicleCompanyList(
    val id: Int,
    val name: String
) {
    /**
     * Converting an item to a string shows only its name, never the id.
     */
    override fun toString(): String {
        return name
    }
}
