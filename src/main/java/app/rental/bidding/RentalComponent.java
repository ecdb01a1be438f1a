/*
 * Declares no members, so implementing it adds only a type.
 */
package app.rental.bidding;

public interface RentalComponent {
}
