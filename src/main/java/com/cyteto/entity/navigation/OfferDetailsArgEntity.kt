/*
 * Serializable offer details, built from an OfferListItemApiEntity by the extension function
 * below.
 */
package com.cyteto.entity.navigation

import com.cyteto.entity.common.OfferListItemApiEntity
import java.io.Serializable

data class OfferDetailsArgEntity(
    val id: Int,
    val title: String,
    val description: String,
    val banner: String,
    val expiration_date: String,
    val landing: String
) : Serializable

/**
 * Arguments are passed by position, so their order must match the constructor's parameter order;
 * other fields of the source entity are not copied.
 */
fun OfferListItemApiEntity.toOfferDetailsArguments() = OfferDetailsArgEntity(
    this.id, this.title, this.description, this.banner, this.expiration_date, this.landing
)
