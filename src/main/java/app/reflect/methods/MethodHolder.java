/*
 * Groups three reflective Method handles, any of which may be null, as the empty holder in
 * MethodCache shows.
 */
package app.reflect.methods;

import java.lang.reflect.Method;

public final class MethodHolder {
    public final Method getMethod;
    public final Method setMethod;
    public final Method callMethod;

    public MethodHolder(Method getMethod, Method setMethod, Method callMethod) {
        this.getMethod = getMethod;
        this.setMethod = setMethod;
        this.callMethod = callMethod;
    }
}
