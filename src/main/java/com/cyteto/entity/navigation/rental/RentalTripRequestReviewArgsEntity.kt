/*
 * Bundles a trip request with its dates, round-trip flag, note and payment type into one mutable
 * Serializable value.
 */
package com.cyteto.entity.navigation.rental

import java.io.Serializable

data class RentalTripRequestReviewArgsEntity(
    var rentalTripRequestArgsEntity: RentalTripRequestArgsEntity,
    var tripStartDate: String,
    var isRoundTrip: String,
    var tripReturnDate: String,
    var additionalNote: String,
    var paymentType: String) : Serializable
