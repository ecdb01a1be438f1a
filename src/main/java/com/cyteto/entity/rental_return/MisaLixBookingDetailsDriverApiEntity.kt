/*
 * Holds a driver's id, name, mobile and avatar as an immutable value.
 */
package com.cyteto.entity.rental_return

data class MisaLixBookingDetailsDriverApiEntity(

    val id:Int,
    val name:String,
    val mobile:String,
    val avatar:String

)
