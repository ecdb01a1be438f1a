/*
 * Holds extra profile values: nullable strings, a required Boolean android_m_u and an optional
 * OnlinePaymentGetway.
 */
package com.cyteto.jatriuser.model

data class UserProfileHelper(
    val g_m_a: String?,
    val android_m_u: Boolean,
    val android_v_c: String?,
    val banner_url: String?,
    val bkash_agreement: String?,
    val online_payment_gateway: OnlinePaymentGetway?,
)
