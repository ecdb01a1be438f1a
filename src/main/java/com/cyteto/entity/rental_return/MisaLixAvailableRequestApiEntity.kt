/*
 * Wraps a list of return request items under the return_requests property.
 */
package com.cyteto.entity.rental_return

data class MisaLixAvailableRequestApiEntity(
    val return_requests: List<MisaLixAvailableRequestListItemApiEntity>
)
