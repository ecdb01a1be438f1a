/*
 * Holds one label and value pair as immutable, non-null strings.
 */
package com.cyteto.entity.intercity

data class InterCityBookingInformation(
    val label: String,
    val value: String,
)
