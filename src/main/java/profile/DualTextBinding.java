/*
 * Holds a view binding for a constraint layout root with two regular text views, one named as a
 * label and one as a value. getRoot returns the layout the holder was built with.
 */
package profile;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import com.elvovel.textview.TextViewRegular;

public final class DualTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextViewRegular labelText;

    public final TextViewRegular valueText;

    public DualTextBinding(
            ConstraintLayout rootLayout,
            TextViewRegular labelText,
            TextViewRegular valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
