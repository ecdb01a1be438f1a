package app.auth.input

import java.io.File

/** The registration form, with the verified phone number and its OTP. */
data class RegistrationParams(
    val profileImage: File?,
    val phone: String,
    val name: String,
    val email: String,
    val dateOfBirth: String,
    val gender: String,
    val reference: String,
    val otpCode: String
)
