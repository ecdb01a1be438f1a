/*
 * One page of point history: current_page number and a nullable list of entries.
 */
package com.cyteto.apiresponse.common

data class PointHistoryDataApiResponse(
    val current_page : Int?,
    val `data` : List<PointHistoryListItemApiResponse>?
)
