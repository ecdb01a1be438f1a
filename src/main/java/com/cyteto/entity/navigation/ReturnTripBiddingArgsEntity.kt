/*
 * Turns an available-request list item from the API into a Serializable argument object, and turns
 * that object into a place-search intent. Data moves from the API item, to
 * ReturnTripBiddingArgsEntity, to ReturnTripPlaceSearchIntentEntity, keeping fewer fields at each
 * step.
 */
package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity
import java.io.Serializable

/**
 * Only the pick and drop address and coordinates are var, so they can be edited after mapping
 * while id, fares and the nested objects stay fixed. Both nested types also implement
 * Serializable, so the whole object can be serialized.
 */
data class ReturnTripBiddingArgsEntity(
    val id: Int,
    val trip_date_time: String,
    val asking_fare: Int,
    val insurance_fee: Int,
    val sub_total_amount: Int,
    var partner_pick_address: String,
    var partner_pick_latitude: Double,
    var partner_pick_longitude: Double,
    var partner_drop_address: String,
    var partner_drop_latitude: Double,
    var partner_drop_longitude: Double,
    val service_type: ReturnTripBiddingServiceTypeArgsEntity,
    val vehicle: ReturnTripBiddingVehicleArgsEntity
) : Serializable

/**
 * Maps field for field. The nested service type keeps only description and logo, and the vehicle's
 * model is stored as vehicle_model next to brand_name, type and photos.
 */
fun MisaLixAvailableRequestListItemApiEntity.toReturnTripBiddingArgsEntity(): ReturnTripBiddingArgsEntity =
    ReturnTripBiddingArgsEntity(
        id = id,
        trip_date_time = trip_date_time,
        asking_fare = asking_fare,
        insurance_fee = insurance_fee,
        sub_total_amount = sub_total_amount,
        partner_pick_address = partner_pick_address,
        partner_pick_latitude = partner_pick_latitude,
        partner_pick_longitude = partner_pick_longitude,
        partner_drop_address = partner_drop_address,
        partner_drop_latitude = partner_drop_latitude,
        partner_drop_longitude = partner_drop_longitude,
        service_type = ReturnTripBiddingServiceTypeArgsEntity(
            description = service_type.description,
            logo = service_type.logo
        ),
        vehicle = ReturnTripBiddingVehicleArgsEntity(
            vehicle_model = vehicle.model,
            brand_name = vehicle.brand_name,
            type = vehicle.type,
            photos = vehicle.photos
        )
    )

/**
 * Passes on only the six location values and drops id, fares, service type and vehicle. It reads
 * the current var fields, so any edits made to them after mapping show up here.
 */
fun ReturnTripBiddingArgsEntity.toReturnTripPlaceSearchIntentEntity(): ReturnTripPlaceSearchIntentEntity =
    ReturnTripPlaceSearchIntentEntity(
        pickLocationAddress = partner_pick_address,
        pickLocationLat = partner_pick_latitude,
        pickLocationLng = partner_pick_longitude,
        dropLocationAddress = partner_drop_address,
        dropLocationLat = partner_drop_latitude,
        dropLocationLng = partner_drop_longitude
    )
