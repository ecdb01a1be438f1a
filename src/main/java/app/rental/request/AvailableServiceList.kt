/*
 * The success result: the vehicles offered for a rental request.
 */
package app.rental.request

data class AvailableServiceList(val serviceList: List<RentalVehicleInfo>) : AvailableServiceResult
