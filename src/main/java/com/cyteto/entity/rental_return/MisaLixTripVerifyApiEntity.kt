/*
 * Holds a numeric code with status and message strings; equality compares all three.
 */
package com.cyteto.entity.rental_return

data class MisaLixTripVerifyApiEntity(val code: Int, val status: String, val message: String)
