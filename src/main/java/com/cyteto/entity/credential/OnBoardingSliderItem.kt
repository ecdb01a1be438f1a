/*
 * Groups three integer values as one immutable data class with value-based equality.
 */
package com.cyteto.entity.credential

data class OnBoardingSliderItem(
    val image: Int,
    val title: Int,
    val message: Int
)
