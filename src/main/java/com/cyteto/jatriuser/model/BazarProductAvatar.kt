/*
 * Holds one nullable url for an entry in a product's avatar list.
 */
package com.cyteto.jatriuser.model

data class BazarProductAvatar(
    val url: String?
)
