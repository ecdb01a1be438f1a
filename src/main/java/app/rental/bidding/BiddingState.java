/*
 * Marker type for bidding screen states; RentalBiddingInsuranceFee implements it.
 */
package app.rental.bidding;

public interface BiddingState {
}
