// One offer of the offers list; the screens read the expiry date as expiration_date.
package com.cyteto.entity.common

data class OfferListItemApiEntity(
    val id: Int,
    val title: String,
    val description: String,
    val banner: String,
    val expirationDate: String,
    val landing: String
) {
    val expiration_date: String get() = expirationDate
}
