/*
 * Holds one payment method's id, account number, method name and bank name.
 */
package com.cyteto.entity.paymentapientity

data class PaymentMethodListItemApiEntity(
    val id:Int,
    val account_number: String,
    val method_name: String,
    val bank_name: String,
)
