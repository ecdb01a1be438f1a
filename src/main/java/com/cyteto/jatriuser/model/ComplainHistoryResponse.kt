/*
 * Wraps a result code, status and message around a list of complaints that may be null.
 */
package com.cyteto.jatriuser.model

data class ComplainHistoryResponse(
    val code: Int,
    val complains: List<Complain>?,
    val message: String?,
    val status: String?
)
