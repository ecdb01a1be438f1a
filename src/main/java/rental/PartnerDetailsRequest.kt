// The vehicle-details screen's name for loading the partner's ratings.
package rental

typealias PartnerDetailsRequest = vehicledetails.PartnerDetailsAction
