// The server requests the rental trip-request review screen asks its view model for (submitAction).
package rental.trip.review

interface TripRequestApi
