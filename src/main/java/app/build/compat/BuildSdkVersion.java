/*
 * Reads the platform SDK level by reflection when the class loads, so the code runs even where
 * android.os.Build is absent.
 */
package app.build.compat;

import java.lang.reflect.Field;

public abstract class BuildSdkVersion {

    public static final Integer sdkVersion;

    static {
        Integer version;
        try {
            Class<?> buildClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = buildClass.getField("SDK_INT");
            Object value = sdkIntField.get(null);
            version = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable ignored) {
            version = null;
        }
        // Zero, negative and non-Integer values become null, so a non-null sdkVersion is always
        // positive.
        sdkVersion = version != null && version > 0 ? version : null;
    }
}
