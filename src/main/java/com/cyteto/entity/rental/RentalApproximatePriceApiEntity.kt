/*
 * Pairs two integer amounts as the minimum and maximum of a price range.
 */
package com.cyteto.entity.rental

data class RentalApproximatePriceApiEntity(
    val minimumAmount: Int,
    val maximumAmount: Int,
)
