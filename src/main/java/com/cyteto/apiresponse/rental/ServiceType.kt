/*
 * Holds one service type record with its timing, commission and referral settings; every property
 * is nullable, so any missing value reads as null.
 */
package com.cyteto.apiresponse.rental

data class ServiceType(
    val id: Int?,
    val name: String?,
    val description: String?,
    val sequence: Int?,
    val available_time: Int?,
    val waiting_time: Int?,
    val user_commission: Int?,
    val owner_commission_percentage: Int?,
    val referral_bonus: Int?,
    val referral_bonus_status: Int?,
    val status: Int?,
    val logo: String?,
    val commission: String?,
    val created_at: String?
)
