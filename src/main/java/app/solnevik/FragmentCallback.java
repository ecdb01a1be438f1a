/*
 * No-argument callback bound to a fragment, where the action code chooses what invoke does. Code 0
 * sends RefreshRatingsAction to the view model's event handler, and code 1 sends a FetchAllRatings
 * built from the partnerId in the fragment's navigation arguments. Any other code navigates up
 * from the fragment. Every branch returns Unit.INSTANCE.
 */
package app.solnevik;

import com.cyteto.seeallreview.RentalSeeAllRatingsViewModel;
import com.cyteto.seeallreview.RentalSeeAllReviewFragment;

import navigation.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class FragmentCallback implements Function0 {
    public final int action;
    public final RentalSeeAllReviewFragment fragment;

    public FragmentCallback(RentalSeeAllReviewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        RentalSeeAllReviewFragment fragment = this.fragment;
        KProperty[] delegatedProperties;
        switch(action) {
            case 0:
                fragment.getViewModel().getEventHandler().invoke(RefreshRatingsAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // The partnerId is read from the navigation arguments each time invoke runs, not
                // when the callback is created.
                fragment.getViewModel().getEventHandler().invoke(new FetchAllRatings(fragment.getNavArgs().partnerId));
                return Unit.INSTANCE;
            default:
                NavigationHelper.navigateUp(fragment);
                return Unit.INSTANCE;
        }
    }
}
