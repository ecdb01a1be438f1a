/*
 * Holds a message and token; as a plain class, it gets no generated equality or copy.
 */
package com.cyteto.entity.credential

class VerifyOtpApiEntity(
    val message: String,
    val token: String
)
