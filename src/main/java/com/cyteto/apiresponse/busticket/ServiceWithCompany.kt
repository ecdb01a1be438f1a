/*
 * Describes one service with its company, route, type and commission values; every field is
 * nullable.
 */
package com.cyteto.apiresponse.busticket

/**
 * The nested company and company_id are separate fields, so nothing here keeps them in agreement.
 */
data class ServiceWithCompany(
    val company: Company?,
    val company_id: Int?,
    val condition: String?,
    val created_at: String?,
    val id: Int?,
    val name: String?,
    val photos: String?,
    val route: String?,
    val status: Int?,
    val sub_type: String?,
    val type: String?,
    val updated_at: String?,
    val user_commission: Int?,
    val user_commission_model: String?
)
