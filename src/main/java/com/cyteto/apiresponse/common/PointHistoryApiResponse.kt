/*
 * Top of the point-history reply; its nullable data field holds one page.
 */
package com.cyteto.apiresponse.common

data class PointHistoryApiResponse(
    val code : Int?,
    val status : String?,
    val message : String?,
    val data : PointHistoryDataApiResponse?
)
