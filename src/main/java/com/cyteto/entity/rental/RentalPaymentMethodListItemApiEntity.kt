/*
 * One payment method entry: logo is an Int and the discount is free text.
 */
package com.cyteto.entity.rental

data class RentalPaymentMethodListItemApiEntity (val id : Int, val logo : Int, val name : String, val discountOff : String )
