/*
 * Pairs a response message with the list of Offer objects returned alongside it.
 */
package com.cyteto.jatriuser.featcommon.model

class OfferApiResponse(
    val message: String,
    val offers: List<Offer>
)
