/*
 * Holds the views of one layout rooted in a CustomLinearLayout. These include a Group, two image
 * views, regular and medium text views, two constraint layouts of different classes, and two
 * nested holders: a RentalDetailsBinding and a CacheDirectory value. Every field is final and set
 * once in the constructor, and getRoot returns the root layout.
 */
package ui.binding.canceltrip;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import binding.ViewBinding;

import cache.CacheDirectory;

import com.elvovel.layout.CustomLinearLayout;
import com.elvovel.textview.TextViewMedium;
import com.elvovel.textview.TextViewRegular;
import com.elvovel.view.CustomImageView;

import app.ui.binding.RentalDetailsBinding;

public final class CustomLinearLayoutBinding implements ViewBinding {
    public final CustomLinearLayout rootView;

    public final Group group;

    public final CustomImageView imageView;

    public final TextViewRegular titleText;

    public final TextViewMedium primaryText;

    public final CustomImageView iconView;

    public final TextViewMedium actionText;

    public final TextViewRegular subtitleText;

    public final TextViewRegular captionText;

    public final TextViewMedium secondaryText;

    /**
     * This is a different ConstraintLayout class from constraintRoot's. The fully qualified name
     * keeps it apart from the imported androidx one.
     */
    public final com.elvovel.vsl.ConstraintLayout customRoot;

    public final RentalDetailsBinding headerBinding;

    public final CacheDirectory contentBinding;

    public final ConstraintLayout constraintRoot;

    /**
     * Parameters follow a different order from the fields. Several share a type, such as the three
     * TextViewRegular and the two CustomImageView ones, so a swap compiles but binds the wrong
     * view.
     */
    public CustomLinearLayoutBinding(
            CustomLinearLayout rootView,
            Group group,
            TextViewRegular titleText,
            TextViewRegular subtitleText,
            CustomImageView imageView,
            RentalDetailsBinding headerBinding,
            CacheDirectory contentBinding,
            ConstraintLayout constraintRoot,
            TextViewMedium primaryText,
            TextViewMedium secondaryText,
            TextViewRegular captionText,
            CustomImageView iconView,
            TextViewMedium actionText,
            com.elvovel.vsl.ConstraintLayout customRoot) {
        this.rootView = rootView;
        this.group = group;
        this.imageView = imageView;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.secondaryText = secondaryText;
        this.customRoot = customRoot;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.constraintRoot = constraintRoot;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
