/*
 * Pairs an optional message with an offers list that is declared non-null.
 */
package com.cyteto.apiresponse.common

class OfferApiResponse (
    val message: String?,
    val offers: List<Offer>
){}
