// The answer to submitting a rental trip review, mapped from RentalWelneLiaApiResponse (app.cyteto.mapper.ApiResponseMapper kind 25).
package com.cyteto.entity.rental

data class RentalWelneLiaApiEntity(
    val code: Int,
    val status: String,
    val message: String
)
