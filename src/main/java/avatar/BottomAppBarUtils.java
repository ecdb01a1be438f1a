/*
 * Static helpers that call platform APIs directly. Two set a BottomAppBar's outline shadow colours
 * to 0, which is fully transparent ARGB. The other two create a PrecomputedText.Params builder
 * from a TextPaint and call build on one.
 */
package avatar;

import android.text.PrecomputedText;
import android.text.TextPaint;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class BottomAppBarUtils {
    public static void clearOutlineSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params value is not returned to the caller.
        builder.build();
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint mTextPaint) {
        return new PrecomputedText.Params.Builder(mTextPaint);
    }

    public static void clearOutlineAmbientShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }
}
