/*
 * Holds the views of a scrolling profile screen as final references: a scroll view root, a second
 * scroll view for content, two constraint layouts, medium-weight text views for the header, labels
 * and values, a regular text view for the description, and a circular avatar image. The
 * constructor takes these in a different order from the fields. getRoot returns the scroll view
 * passed first.
 */
package profile;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import com.elvovel.textview.TextViewMedium;
import com.elvovel.textview.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScrollProfileBinding implements ViewBinding {
    public final ScrollView scrollRoot;

    public final CircleImageView avatarImage;

    public final TextViewMedium headerSubtitle;

    public final ConstraintLayout bottomLayout;

    public final TextViewMedium labelTwo;

    public final TextViewMedium labelOne;

    public final TextViewRegular descriptionText;

    public final ScrollView scrollContent;

    public final TextViewMedium valueTwo;

    public final TextViewMedium headerDetail;

    public final TextViewMedium headerTitle;

    public final TextViewMedium valueOne;

    public final ConstraintLayout topLayout;

    /**
     * The argument order is scrollRoot, three header texts, the top and bottom layouts, two
     * labels, scrollContent, two values, the avatar and the description. Swapping two parameters
     * of the same type compiles but binds the wrong views.
     */
    public ScrollProfileBinding(
            ScrollView scrollRoot,
            TextViewMedium headerTitle,
            TextViewMedium headerSubtitle,
            TextViewMedium headerDetail,
            ConstraintLayout topLayout,
            ConstraintLayout bottomLayout,
            TextViewMedium labelOne,
            TextViewMedium labelTwo,
            ScrollView scrollContent,
            TextViewMedium valueOne,
            TextViewMedium valueTwo,
            CircleImageView avatarImage,
            TextViewRegular descriptionText) {
        this.scrollRoot = scrollRoot;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerDetail = headerDetail;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.scrollContent = scrollContent;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        return scrollRoot;
    }
}
