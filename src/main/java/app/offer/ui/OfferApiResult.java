/*
 * Marker interface with no members, implemented by result types such as LoadingState.
 */
package app.offer.ui;

public interface OfferApiResult {

}
