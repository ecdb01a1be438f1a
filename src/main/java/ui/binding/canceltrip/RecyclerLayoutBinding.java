/*
 * Holds the views of one layout: a RecyclerView list, two buttons of different weights, image
 * views, two custom constraint layouts, a content Group, medium text views, and nested DateBinding
 * and H1_2 holders. It implements the androidx ViewBinding interface, whereas the three other view
 * holders here implement binding.ViewBinding. All sixteen fields are final and set in the
 * constructor, and getRoot returns the ConstraintLayout root.
 */
package ui.binding.canceltrip;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import bridge.DateBinding;

import app.rental.base.H1_2;
import com.elvovel.button.ButtonBold;
import com.elvovel.button.ButtonRegular;
import com.elvovel.layout.CustomConstraintLayout;
import com.elvovel.textview.TextViewMedium;
import com.elvovel.view.CustomImageView;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final TextViewMedium textTwo;

    public final TextViewMedium titleMedium;

    public final TextViewMedium textOne;

    public final CustomConstraintLayout cardLayout;

    public final ImageView imageRight;

    public final ButtonBold buttonPrimary;

    public final CustomImageView imageBanner;

    public final CustomConstraintLayout footerLayout;

    public final DateBinding dateBinding;

    public final ButtonRegular buttonSecondary;

    public final ImageView imageLeft;

    public final RecyclerView recyclerList;

    public final H1_2 iconBinding;

    public final Group groupContent;

    public final ConstraintLayout rootLayout;

    /**
     * Qualified to keep this ConstraintLayout class apart from the androidx type of rootLayout.
     */
    public final com.elvovel.vsl.ConstraintLayout customLayout;

    /**
     * Same-typed groups, such as the two ImageViews, the two CustomConstraintLayouts and the three
     * TextViewMedium parameters, let an order mistake compile silently. Pass arguments in exactly
     * the order listed here.
     */
    public RecyclerLayoutBinding(
            ConstraintLayout rootLayout,
            CustomImageView imageBanner,
            RecyclerView recyclerList,
            ButtonBold buttonPrimary,
            H1_2 iconBinding,
            ImageView imageLeft,
            CustomConstraintLayout cardLayout,
            ButtonRegular buttonSecondary,
            Group groupContent,
            TextViewMedium titleMedium,
            CustomConstraintLayout footerLayout,
            ImageView imageRight,
            DateBinding dateBinding,
            TextViewMedium textOne,
            TextViewMedium textTwo,
            com.elvovel.vsl.ConstraintLayout customLayout) {
        this.rootLayout = rootLayout;
        this.imageBanner = imageBanner;
        this.recyclerList = recyclerList;
        this.buttonPrimary = buttonPrimary;
        this.iconBinding = iconBinding;
        this.imageLeft = imageLeft;
        this.cardLayout = cardLayout;
        this.buttonSecondary = buttonSecondary;
        this.groupContent = groupContent;
        this.titleMedium = titleMedium;
        this.footerLayout = footerLayout;
        this.imageRight = imageRight;
        this.dateBinding = dateBinding;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.customLayout = customLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
