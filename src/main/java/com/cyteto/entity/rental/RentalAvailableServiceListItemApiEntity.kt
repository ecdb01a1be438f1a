/*
 * Describes one service; isSelected is a var, so selection can change without copying.
 */
package com.cyteto.entity.rental

data class RentalAvailableServiceListItemApiEntity(
    val id: Int,
    val name: String,
    val description: String,
    val logo: String,
    var isSelected:Boolean,
)
