// Stand-in for androidx.databinding (not served by the registries): the base of the bindings that the build
// generates from data-binding layouts (<layout> roots).
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
