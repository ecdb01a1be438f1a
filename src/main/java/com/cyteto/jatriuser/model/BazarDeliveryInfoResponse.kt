/*
 * Holds a delivery-info reply: status, message, order availability time, and separate delivery
 * charge, service-charge and VAT figures for express and grocery.
 */
package com.cyteto.jatriuser.model

data class BazarDeliveryInfoResponse(
    val code: Int,
    val delivery_charge: Int,
    val message: String?,
    val order_available_time: OrderAvailableTime?,
    val status: String?,
    val express_service_charge_percentage: Int,
    val express_delivery_charge: Int,
    val express_vat_percentage: Int,
    val grocery_delivery_charge: Int,
    val grocery_service_charge_percentage: Int,
    val grocery_vat_percentage: Int
)
