/*
 * Three non-nullable flags saying which payment gateways are enabled.
 */
package com.cyteto.apiresponse.credential

data class OnlinePaymentGetway(
    val bkash: Boolean,
    val nagad: Boolean,
    val ssl_commerz: Boolean
)
