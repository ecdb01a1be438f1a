/*
 * Declares no members; implementing it gives a type nothing but this shared marker type.
 */
package app.bellaria;

public interface LocationPickerEntryPoint {
}
