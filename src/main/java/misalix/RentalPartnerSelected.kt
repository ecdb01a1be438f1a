// The return trip's vehicle details screen names the partner whose ratings MisaLixVehicleDetailsViewModel loads.
package misalix

import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsAction

data class RentalPartnerSelected(val partnerId: Int) : MisaLixVehicleDetailsAction
