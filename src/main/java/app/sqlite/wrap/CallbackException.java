/*
 * Runtime exception that pairs an int callback code with the failure it wraps.
 */
package app.sqlite.wrap;

import checks.StringBuilders;

public final class CallbackException extends RuntimeException {
    public final Throwable cause;
    public final int callbackName;

    public CallbackException(int callbackName, Throwable cause) {
        super(cause);
        StringBuilders.checkNotNull(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }

    /**
     * Returns the stored field, the same Throwable that was also given to the superclass
     * constructor.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
