/*
 * Exposes two int arrays of resource attribute ids as static fields that every caller shares.
 */
package app.res.attrs;

public abstract class StyleAttributes {

    public static final int[] themeIds = new int[] {
            16842931,
            2130903809,
            2130903810,
            2130903811,
            2130903860,
            2130903870,
            2130903871
    };

    public static final int[] styleIds = {
            2130903792,
            2130904290
    };
}
