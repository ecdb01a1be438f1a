/*
 * Wraps a fetched OfferApiEntity as the success case of OfferApiResult.
 */
package app.offer.ui

import com.cyteto.entity.common.OfferApiEntity

data class OfferApiSuccess(val data: OfferApiEntity) : OfferApiResult
