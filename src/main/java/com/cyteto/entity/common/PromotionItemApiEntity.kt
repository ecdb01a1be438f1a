/*
 * One promotion offer: title, description, background colour string, landing string and sequence
 * number.
 */
package com.cyteto.entity.common

class PromotionItemApiEntity(
    val id: Int,
    val title: String,
    val description: String,
    val background_color: String,
    val landing: String,
    val sequence: Int
)
