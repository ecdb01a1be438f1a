// The open offer's fields under the getter names the offer row reads.
package app.misalix.ui2

import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity as Offer
import com.cyteto.entity.rental_return.MisaLixAvailableRequestPartnerApiEntity as Partner
import com.cyteto.entity.rental_return.MisaLixAvailableRequestServiceTypeApiEntity as ServiceType
import com.cyteto.entity.rental_return.MisaLixAvailableRequestVehicleApiEntity as Vehicle

internal fun Offer.getVehicle() = vehicle
internal fun Offer.getService_type() = service_type
internal fun Offer.getPartner() = partner
internal fun Offer.getPartner_pick_address() = partner_pick_address
internal fun Offer.getPartner_drop_address() = partner_drop_address
internal fun Offer.getTrip_date_time() = trip_date_time
internal fun Offer.getAsking_fare() = asking_fare
internal fun Vehicle.getPhotos() = photos
internal fun Vehicle.getModel() = model
internal fun Vehicle.getType() = type
internal fun ServiceType.getDescription() = description
internal fun Partner.getRating() = rating
internal fun com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity.getId() = id
internal fun com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity.getName() = name
