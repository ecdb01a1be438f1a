/*
 * Back-press handler whose action depends on kind. Kind 0 calls goBack on a completed-trip
 * fragment, kind 1 invokes a function with this callback, and kind 2 pops a navigation back stack.
 * Any other kind handles the rental completed-trip fragment. Each constructor sets kind and target
 * together, and the casts in handleOnBackPressed hold only when the kind matches the type of the
 * target.
 */
package app.misalix.ui;

import d.v_2;

import app.base.BaseProgressBindingFragment;
import navigation.NavigationHelper;

import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment;
import com.cyteto.tripdetails.RentalCompletedTripDetailsFragment;

import kotlin.jvm.functions.Function1;

public final class BackPressCallback extends v_2 {
    public final int kind;
    public final Object target;

    /**
     * Callers must pass 0, or 3 or higher, because kinds 1 and 2 cast the target to a function or
     * a controller.
     */
    public BackPressCallback(BaseProgressBindingFragment fragment, int kind) {
        super(true);
        this.kind = kind;
        this.target = fragment;
    }

    @Override // d.v_2
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ((MisaLixCompletedTripDetailsFragment) this.target).goBack();
                break;
            case 1:
                ((Function1) this.target).invoke(this);
                break;
            case 2:
                ((androidx.navigation.NavController) this.target).popBackStack();
                break;
            default:
                RentalCompletedTripDetailsFragment rentalCompletedTripDetailsFragment = (RentalCompletedTripDetailsFragment) this.target;
                // If a review was submitted, the flag is stored as a back-stack result under
                // "isReviewSubmitted" before navigating back, so the previous screen can read it.
                if (rentalCompletedTripDetailsFragment.getReviewSubmitted()) {
                    NavigationHelper.setBackStackResult(rentalCompletedTripDetailsFragment, "isReviewSubmitted", Boolean.TRUE);
                }
                NavigationHelper.navigateBack(rentalCompletedTripDetailsFragment);
                break;
        }
    }

    public BackPressCallback(androidx.navigation.NavController navController) {
        // Passes false to the superclass, while the fragment constructor passes true and the
        // function constructor passes the caller's flag.
        super(false);
        this.kind = 2;
        this.target = navController;
    }

    public BackPressCallback(boolean enabled, Function1 callback) {
        super(enabled);
        this.kind = 1;
        this.target = callback;
    }
}
