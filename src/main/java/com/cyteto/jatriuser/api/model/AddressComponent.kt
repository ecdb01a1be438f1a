/*
 * Holds one address part's long and short names and its type labels.
 */
package com.cyteto.jatriuser.api.model

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
