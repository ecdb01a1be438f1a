/*
 * Wraps a response's code, status and message with an optional list of companies.
 */
package com.cyteto.jatriuser.model

data class VehicleCompany(
    val code: Int,
    val status: String?,
    val message: String?,
    val company: List<VehicleCompanyList>?
)
