/*
 * Wraps a list of payment method items; data class equality compares that list element by element.
 */
package com.cyteto.entity.rental

data class RentalPaymentMethodApiEntity (val paymentMethods : List<RentalPaymentMethodListItemApiEntity>)
