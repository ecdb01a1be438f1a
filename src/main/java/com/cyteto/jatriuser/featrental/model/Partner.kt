/*
 * Holds a partner's id, name, avatar, approval time, untyped nullable rating and linked user.
 */
package com.cyteto.jatriuser.featrental.model

data class Partner(
    val id: Int,
    val name: String,
    val avatar: String,
    val approved_at: String,
    val rating: Any?,
    val user: User
)
