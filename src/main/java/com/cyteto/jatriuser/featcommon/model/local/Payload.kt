/*
 * Holds the required target and type strings attached to a notification.
 */
package com.cyteto.jatriuser.featcommon.model.local

data class Payload(
    val target: String,
    val type: String
)
