/*
 * Marker interface for screen states, implemented by LoadingState; it adds no methods.
 */
package app.verifyotp.handlers;

public interface VerifyOtpState {
}
