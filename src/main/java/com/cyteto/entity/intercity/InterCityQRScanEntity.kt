/*
 * Keeps an identifier, a product code and three time fields as unparsed strings.
 */
package com.cyteto.entity.intercity

data class InterCityQRScanEntity(

    val gateway_expired_at: String,
    val identifier: String,
    val issued_at: String,
    val product_code: String,
    val user_expired_at: String
)
