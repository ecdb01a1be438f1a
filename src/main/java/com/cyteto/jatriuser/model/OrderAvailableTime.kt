package com.cyteto.jatriuser.model

/**
 * Both bounds stay raw nullable strings; nothing parses or orders them here.
 */
data class OrderAvailableTime(
    val time_from: String?,
    val time_to: String?
)
