/*
 * Marks one matched span of main text by its offset and length.
 */
package com.cyteto.jatriuser.api.model

data class MainTextMatchedSubstring(
    val length: Int,
    val offset: Int
)
