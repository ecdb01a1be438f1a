/*
 * Holds a user's first and last name and an image string, all immutable.
 */
package com.cyteto.entity.rental

data class RentalPartnerProfileUserApiEntity(val first_name : String,val last_name : String,val image : String)
