package app.text.escape;

/**
 * Kind 0 gives each thread a new 1024-char array on its first get.
 */
public abstract class ThreadLocalHolder {

    /**
     * Thread-local storage for character arrays used during escaping. Each thread gets its own buffer
     * via {@link ThreadLocalFactory}.
     */
    public static final ThreadLocalFactory charBuffer = new ThreadLocalFactory(0);
}
