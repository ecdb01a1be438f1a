// The offers list, mapped from OfferApiResponse (app.cyteto.mapper.ApiResponseMapper).
package com.cyteto.entity.common

data class OfferApiEntity(
    val message: String,
    val offers: List<OfferListItemApiEntity>
)
