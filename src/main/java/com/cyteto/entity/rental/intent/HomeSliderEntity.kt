/*
 * Pairs an integer image value with the slider category it belongs to.
 */
package com.cyteto.entity.rental.intent

data class HomeSliderEntity(
    val itemImage: Int,
    val type: SliderType
)
