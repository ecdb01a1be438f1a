/*
 * An empty marker interface: it declares no methods and only adds a type.
 */
package app.offer.ui;

public interface SaveableState {
}
