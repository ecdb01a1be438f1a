/*
 * Bundles a response code, status and message with a ratings list and one partner.
 */
package com.cyteto.entity.rental

data class RentalRatingsApiEntity(val code: Int , val status: String, val message : String  , val ratings : List<RentalRatingsItemApiEntity> ,val partner : RentalRatingsPartnerApiEntity)
