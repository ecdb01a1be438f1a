/*
 * Converts a booking-details API response into flat vehicle-details arguments, and converts those
 * arguments into return-trip bidding arguments. The data path runs from the booking response
 * through toMisaLixVehicleDetailsArguments, which flattens the nested service_type and vehicle
 * objects into prefixed fields. It then goes through toMisaLixBiddingArguments, which regroups a
 * subset of those fields into nested service-type and vehicle entities. Both functions copy fields
 * directly and do not validate them.
 */
package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity

/**
 * The result leaves out partner_id, partner_rating, status and the vehicle's registration number,
 * seat and colour, so bidding arguments cannot be turned back into complete vehicle-details
 * arguments.
 */
fun MisaLixVehicleDetailsArguments.toMisaLixBiddingArguments(): ReturnTripBiddingArgsEntity {
    return ReturnTripBiddingArgsEntity(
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
            description = service_type_description,
            logo = service_type_logo
        ),
        vehicle = ReturnTripBiddingVehicleArgsEntity(
            vehicle_model = vehicle_model,
            brand_name = vehicle_brand_name,
            type = vehicle_type,
            photos = vehicle_photos
        )
    )
}
/**
 * This reads service_type and vehicle with plain member access, so those nested objects must be
 * present. The photos list reference is assigned as-is, not copied.
 */
fun MisaLixBookingDetailsApiEntity.toMisaLixVehicleDetailsArguments(): MisaLixVehicleDetailsArguments{
    return MisaLixVehicleDetailsArguments(
       id = id,
       partner_id = partner_id,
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
       service_type_description = service_type.description,
       service_type_logo = service_type.logo,
       vehicle_brand_name = vehicle.brand_name,
       vehicle_photos = vehicle.photos,
       vehicle_model = vehicle.model,
       vehicle_registration_number = vehicle.registration_number,
       vehicle_seat = vehicle.seat,
       vehicle_color = vehicle.color,
       vehicle_type = vehicle.type,
       partner_rating =  partner_rating,
       status = status
    )
}
