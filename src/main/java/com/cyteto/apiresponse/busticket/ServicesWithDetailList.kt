/*
 * Holds one bus service record from an API response, linking boarding point, company, fare and
 * schedule; every field may be null.
 */
package com.cyteto.apiresponse.busticket

data class ServicesWithDetailList(
    val boarding: Boarding?,
    val boarding_id: Int?,
    val created_at: String?,
    val direction: String?,
    val fare: Int?,
    val id: Int?,
    val priority: Int?,
    val request_id: Int?,
    val schedule_at: String?,
    val service_id: Int?,
    val service_with_company: ServiceWithCompany?,
    val status: String?,
    val updated_at: String?
)
