// What the return trip's vehicle details screen asks of MisaLixVehicleDetailsViewModel (misalix.RentalPartnerSelected: load the partner's ratings).
package com.cyteto.return_trip_vehicle_details

interface MisaLixVehicleDetailsAction
