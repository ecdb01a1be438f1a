/*
 * Serializable record of a screen name and priority position, plus an optional item position, id
 * and name.
 */
package com.cyteto.navigation.arguments.digitalbusticket

import java.io.Serializable

data class SelectedBoardingPointDepartureTime (
    val screenName:String,
    val priorityItemPosition:Int,
    val itemPosition: Int?,
    val ItemId: Int?,
    val itemName: String?,
):Serializable
