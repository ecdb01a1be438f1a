/*
 * Two non-null Strings describing a service type, nested in each list item.
 */
package com.cyteto.entity.rental_return

data class MisaLixAvailableRequestServiceTypeApiEntity(
    val description: String,
    val logo: String
)
