/*
 * Holds no state and exposes one shared instance through a static field.
 */
package avatar;

public final class ImageLoadState {

    public static final ImageLoadState instance = new ImageLoadState();
}
