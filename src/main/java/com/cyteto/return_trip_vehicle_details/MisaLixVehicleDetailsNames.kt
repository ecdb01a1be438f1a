// The return vehicle's details under the names its screen uses: the partner's reviews (the rental vehicle's review
// list), and the JSON argument as the navigation helper's args hold it.
package com.cyteto.return_trip_vehicle_details

import app.misalix.MisaLixVehicleDetailsFragmentArgs

typealias MisaLixPassengerReviewAdapter = vehicledetails.RentalPassengerReviewAdapter

val MisaLixVehicleDetailsFragmentArgs.vehicleDetails: String get() = vehicleDetailsArgs
