/*
 * Immutable value pairing a review text with its author and completion time string.
 */
package com.cyteto.entity.rental

data class RentalPartnerProfileLatestReviewApiEntity(val review : String,val user: RentalPartnerProfileUserApiEntity,val completed_at : String)
