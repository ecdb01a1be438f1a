/*
 * Partner summary: rating is a Double and booking_count an Int, while approval and creation times
 * stay strings.
 */
package com.cyteto.entity.rental

data class RentalRatingsPartnerApiEntity(val id : Int,val name : String,val gender : String,val address : String,val rating : Double,val booking_count : Int,val avatar : String,val approved_at : String ,val  created_at:String)
