package com.cyteto.jatriuser.featcommon.model.profileapi

/**
 * Holds three non-null flags, one for each payment option named by its field.
 */
data class OnlinePaymentGetway(
        val bkash: Boolean,
        val nagad: Boolean,
        val ssl_commerz: Boolean
)
