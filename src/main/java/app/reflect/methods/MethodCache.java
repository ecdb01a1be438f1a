package app.reflect.methods;

public abstract class MethodCache {

    // A holder with no methods.
    public static final MethodHolder EMPTY = new MethodHolder(null, null, null);

    /**
     * Not final and starts null; reads and writes here are unsynchronized.
     */
    public static MethodHolder cachedMethods;
}
