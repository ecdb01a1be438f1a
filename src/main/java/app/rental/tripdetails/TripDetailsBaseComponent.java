/*
 * Empty interface that declares no members of its own.
 */
package app.rental.tripdetails;

public interface TripDetailsBaseComponent {
}
