/*
 * Empty interface with no members; TripDetailsLoading implements it.
 */
package app.rental.tripdetails;

public interface TripDetailsState {
}
