/*
 * Marker interface with no methods that the loading state classes implement.
 */
package app.hilt.fragments;

public interface UiState {
}
