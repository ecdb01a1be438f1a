/*
 * Pairs optional northeast and southwest corners that describe a rectangular area.
 */
package com.cyteto.jatriuser.model

data class Bounds(
    val northeast: Northeast?,
    val southwest: Southwest?
)
