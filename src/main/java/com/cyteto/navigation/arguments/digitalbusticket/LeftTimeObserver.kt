/*
 * Immutable data-class pair of a text value and a millisecond count.
 */
package com.cyteto.navigation.arguments.digitalbusticket

data class LeftTimeObserver(
    val leftTime:String,
    val leftMilli:Long
)
