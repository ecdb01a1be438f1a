/*
 * Serializable selection record holding a screen name and a required priority position; the item
 * position, id and name are nullable and may be absent.
 */
package com.cyteto.entity.digitalticket

import java.io.Serializable

data class DigitalBusTicketSelectedBoardingPointDepartureTime(
    val screenName: String,
    val priorityItemPosition: Int,
    val itemPosition: Int?,
    val ItemId: Int?,
    val itemName: String?
) : Serializable
