package com.cyteto.jatriuser.model

/**
 * Three required Boolean flags, one per field name; none can be null.
 */
data class OnlinePaymentGetway(
    val bkash: Boolean,
    val nagad: Boolean,
    val portwallet: Boolean
)
