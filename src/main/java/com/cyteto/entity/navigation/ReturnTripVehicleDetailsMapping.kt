/*
 * Converts one available-request list item from the rental-return API entity into the flat
 * navigation argument. Fields from the nested service type, vehicle and partner objects become
 * top-level properties with prefixed names. The JvmName annotation means Java callers reach this
 * extension through the class ReturnTripVehicleDetailsArgumentsKt.
 */
@file:JvmName("ReturnTripVehicleDetailsArgumentsKt")

package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity

/**
 * service_type, vehicle and partner are read with plain dots, so their types must be non-null for
 * this to compile. photos is passed on as a nullable list.
 */
fun MisaLixAvailableRequestListItemApiEntity.toReturnTripVehicleDetailsArguments(): ReturnTripVehicleDetailsArguments {
    // Named arguments keep each value matched to its field even if the constructor order changes.
    // For example, this.vehicle.brand_name fills vehicle_brand_name.
    return ReturnTripVehicleDetailsArguments(
        partner_id = this.partner_id,
        id = this.id,
        trip_date_time = this.trip_date_time,
        asking_fare = this.asking_fare,
        insurance_fee = this.insurance_fee,
        sub_total_amount = this.sub_total_amount,
        partner_pick_address = this.partner_pick_address,
        partner_pick_latitude = this.partner_pick_latitude,
        partner_pick_longitude = this.partner_pick_longitude,
        partner_drop_address = this.partner_drop_address,
        partner_drop_latitude = this.partner_drop_latitude,
        partner_drop_longitude = this.partner_drop_longitude,
        service_type_description = this.service_type.description,
        service_type_logo = this.service_type.logo,
        vehicle_brand_name = this.vehicle.brand_name,
        vehicle_photos = this.vehicle.photos,
        vehicle_model = this.vehicle.model,
        vehicle_registration_number = this.vehicle.registration_number,
        vehicle_seat = this.vehicle.seat,
        vehicle_color = this.vehicle.color,
        vehicle_type = this.vehicle.type,
        partner_rating = this.partner.rating,
        status = this.status
    )
}
