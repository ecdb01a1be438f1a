/*
 * Holds a category whose printed form is just its name.
 */
package com.cyteto.jatriuser.model

data class ExpressCategory(
    val created_at: String?,
    val id: Int,
    val name: String?,
    val updated_at: String?
) {
    override fun toString(): String {
        // A null name prints as "null".
        return name.toString()
    }
}
