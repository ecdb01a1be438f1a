/*
 * Success variant of BidListChanged, wrapping the fetched point history items for the list.
 */
package app.fragment

import com.cyteto.entity.common.PointHistoryListItemApiEntity

data class ApiSuccess(val data: ArrayList<PointHistoryListItemApiEntity>) : BidListChanged
