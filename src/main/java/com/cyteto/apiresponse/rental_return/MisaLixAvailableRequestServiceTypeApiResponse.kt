/*
 * Carries one service type record as plain values, with no logic of its own; every property is
 * nullable, so an instance can hold a record with any field missing.
 */
package com.cyteto.apiresponse.rental_return

/**
 * Being a data class, equality, hashCode, toString and copy all work over every listed property.
 */
data class MisaLixAvailableRequestServiceTypeApiResponse(
    val id: Int?,
    val name: String?,
    val description: String?,
    val sequence: Int?,
    val available_time: Int?,
    val waiting_time: Int?,
    val user_commission: Int?,
    val owner_commission_percentage: Int?,
    val referral_bonus: Int?,
    val referral_bonus_expiration_day: Int?,
    val status: Int?,
    val logo: String?,
    val commission: String?,
    val approval_bonus: String?,
    val charge_to_show_bids: Int?,
    val est_fare_per_km: Int?,
    val est_fare_round_addition_percentage: Int?,
    val est_fare_plus_minus_percentage: Int?,
    val est_fare_min_bid_percentage: Int?,
    val created_at: String?,
    val updated_at: String?
)
