/*
 * Serializable, mutable filter state; isFilterApplied is false unless the caller passes true.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

data class MisaLixFilterArgument(
    var pickUpDivision: String,
    var dropOffDivision: String,
    var serviceTypeIdList: ArrayList<Int>,
    var isFilterApplied: Boolean = false,
) : Serializable
