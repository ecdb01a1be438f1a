// Stand-in for androidx.databinding (not served by the registries): inflates a data-binding layout and binds it
// with the binding class the build generated for it.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return (T) DataBinderMapperImpl.bind(layoutId, root);
    }

    /** The activity's content view: the layout inflated into it and bound. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(android.app.Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBinderMapperImpl.bind(layoutId, content.getChildAt(0));
    }
}
