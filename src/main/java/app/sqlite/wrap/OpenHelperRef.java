/*
 * Mutable holder for one DatabaseWrapper reference, which starts as null.
 */
package app.sqlite.wrap;

public final class OpenHelperRef {
    public DatabaseWrapper delegate;
}
