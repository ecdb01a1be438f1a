/*
 * Holds the list of promotion offers as a plain class, so without generated equality or copy.
 */
package com.cyteto.entity.common

class PromotionApiEntity(
    val offers: List<PromotionItemApiEntity>
)
