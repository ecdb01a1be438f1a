/*
 * Holds the rental insurance policy text with code, message and status, each nullable.
 */
package com.cyteto.apiresponse.common

data class InsurancePolicyApiResponse (

	val code : Int?,
	val message : String?,
	val rental_insurance_policy : String?,
	val status : String?
)
