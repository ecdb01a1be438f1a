package com.cyteto.jatriuser.model

/**
 * Six Boolean flags, one per profile input; email and emailValidate are independent flags.
 */
data class ProfileUpdateInputValidation(
    val firstName: Boolean,
    val lastName: Boolean,
    val email: Boolean,
    val emailValidate: Boolean,
    val address: Boolean,
    val city: Boolean
)
