// The rental insurance policy text, mapped from InsurancePolicyApiResponse (app.apimapping.ResponseMapper kind 21).
package com.cyteto.entity.common

data class InsurancePolicyApiEntity(
    val rental_insurance_policy: String
)
