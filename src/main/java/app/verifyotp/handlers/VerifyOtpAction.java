/*
 * Marker interface with no members for implementors to supply.
 */
package app.verifyotp.handlers;

public interface VerifyOtpAction {
}
