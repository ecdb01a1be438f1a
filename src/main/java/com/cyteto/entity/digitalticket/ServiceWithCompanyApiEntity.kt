/*
 * Holds one service as immutable values, nesting its full company record beside company_id and
 * keeping timestamps as strings.
 */
package com.cyteto.entity.digitalticket

data class ServiceWithCompanyApiEntity(
    val company: CompanyApiEntity,
    val company_id: Int,
    val condition: String,
    val created_at: String,
    val id: Int,
    val name: String,
    val photos: String,
    val route: String,
    val sub_type: String,
    val type: String,
    val updated_at: String
)
