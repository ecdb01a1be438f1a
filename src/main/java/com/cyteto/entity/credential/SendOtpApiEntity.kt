/*
 * Wraps one message string; as a plain class, instances compare by identity.
 */
package com.cyteto.entity.credential

class SendOtpApiEntity(
    val message: String
)
