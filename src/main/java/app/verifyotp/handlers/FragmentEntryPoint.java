/*
 * Marker interface that HiltVerifyOtpFragment casts its generated component to while attaching.
 */
package app.verifyotp.handlers;

public interface FragmentEntryPoint {
}
