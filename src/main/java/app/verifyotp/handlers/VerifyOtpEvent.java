/*
 * Empty marker interface; it declares no methods for implementors.
 */
package app.verifyotp.handlers;

public interface VerifyOtpEvent {
}
