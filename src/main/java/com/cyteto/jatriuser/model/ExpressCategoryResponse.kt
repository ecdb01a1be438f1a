/*
 * Wraps a nullable category list with a numeric code, message and status.
 */
package com.cyteto.jatriuser.model

data class ExpressCategoryResponse(
    val categories: List<ExpressCategory>?,
    val code: Int,
    val message: String?,
    val status: String?
)
