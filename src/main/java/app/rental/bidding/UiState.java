/*
 * Marker type for screen UI state; LoadingState implements it.
 */
package app.rental.bidding;

public interface UiState {
}
