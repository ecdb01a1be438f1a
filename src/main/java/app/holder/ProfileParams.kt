/*
 * Profile form values; only the image file may be null.
 */
package app.holder

import java.io.File

data class ProfileParams(
    val image: File?,
    val name: String,
    val address: String,
    val email: String,
    val gender: String,
    val dateOfBirth: String
)
