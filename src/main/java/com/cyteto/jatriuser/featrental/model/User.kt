/*
 * Wraps a single nullable image string, so callers must handle null.
 */
package com.cyteto.jatriuser.featrental.model

data class User(
    val image: String?
)
