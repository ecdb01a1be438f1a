package d;

/** AndroidX's OnBackPressedCallback as R8 named it (app.misalix.ui.BackPressCallback extends it). */
public abstract class v_2 extends androidx.activity.OnBackPressedCallback {
    public v_2(boolean enabled) {
        super(enabled);
    }
}
