/*
 * Marker type for one-time UI events; LoadingEvent implements it.
 */
package app.rental.bidding;

public interface UiEvent {
}
