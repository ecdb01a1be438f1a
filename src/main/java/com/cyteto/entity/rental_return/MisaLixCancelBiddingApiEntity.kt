package com.cyteto.entity.rental_return

// Response structure
data class MisaLixCancelBiddingApiEntity(
    val message: String,
)
