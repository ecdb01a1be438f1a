/*
 * Holds one page of point-history entries; current_page is the only mutable field.
 */
package com.cyteto.entity.common

data class PointHistoryDataApiEntity(
    var current_page: Int,
    val data: List<PointHistoryListItemApiEntity>
)
