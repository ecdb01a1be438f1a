/*
 * Empty marker interface, implemented by LoadingFlagState, which is sent through events.
 */
package app.misalix.ui;

public interface ViewState {
}
