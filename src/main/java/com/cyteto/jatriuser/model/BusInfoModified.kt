/*
 * Holds a bus id and registration number, and prints as that number.
 */
package com.cyteto.jatriuser.model

data class BusInfoModified(
    val id: Int,
    val registration_number: String?
) {
    /**
     * A null registration_number gives the text "null" through Kotlin's nullable toString.
     */
    override fun toString(): String {
        return registration_number.toString()
    }
}
