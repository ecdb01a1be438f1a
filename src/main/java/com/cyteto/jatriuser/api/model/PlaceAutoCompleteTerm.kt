/*
 * Pairs one term value of an autocomplete place result with an integer offset.
 */
package com.cyteto.jatriuser.api.model

data class PlaceAutoCompleteTerm(
    val offset: Int,
    val value: String
)
