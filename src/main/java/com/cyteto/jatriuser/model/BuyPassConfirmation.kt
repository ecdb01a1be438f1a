/*
 * Reports a pass purchase with the bought pass, current balance and user commission.
 */
package com.cyteto.jatriuser.model

import com.google.gson.annotations.SerializedName

data class BuyPassConfirmation(
    @SerializedName("buy_pass") val buy_pass: TicketPassData?,
    val code: Int,
    val current_balance: Int,
    val message: String?,
    val status: String?,
    val user_commission: Int
)
