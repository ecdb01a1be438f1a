/*
 * Runs one of eight actions for the home fragment, picked by mode. Modes 0, 3 and 4 trigger a
 * refresh, and mode 0 also updates the filter badge. Modes 1 and the default show a message with
 * two different drawable resource ids. Mode 2 sends the retry action to the view model, 5
 * navigates back, and 6 opens the filter sheet. Each returns Unit.
 */
package app.misalix.ui2;

import com.cyteto.returntriphome.MisaLixFilterBottomSheet;
import com.cyteto.returntriphome.MisaLixHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import navdirections.DrawableRequest;
import navigation.NavigationHelper;

public final class MisaLixHomeFragmentAction implements Function0 {
    public final int mode;
    public final MisaLixHomeFragment fragment;

    public MisaLixHomeFragmentAction(MisaLixHomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MisaLixHomeFragment fragment = this.fragment;
                KProperty[] props = MisaLixHomeFragment.delegatedProperties;
                // The refresh is dispatched before the badge update, so the badge is updated right
                // after the reload begins.
                fragment.dispatchRefresh();
                fragment.updateFilterBadge();
                return Unit.INSTANCE;
            case 1:
                MisaLixHomeFragment fragment2 = this.fragment;
                KProperty[] props2 = MisaLixHomeFragment.delegatedProperties;
                final int icon = 0x7f080051;
                NavigationHelper.showMessage(fragment2, new DrawableRequest(icon));
                return Unit.INSTANCE;
            case 2:
                MisaLixHomeFragment fragment3 = this.fragment;
                KProperty[] props3 = MisaLixHomeFragment.delegatedProperties;
                // Retry goes through the view model's action handler rather than the fragment's
                // own refresh.
                fragment3.getViewModel().onAction.invoke(MisaLixRetryAction.instance);
                return Unit.INSTANCE;
            case 3:
                MisaLixHomeFragment fragment4 = this.fragment;
                KProperty[] props4 = MisaLixHomeFragment.delegatedProperties;
                fragment4.dispatchRefresh();
                return Unit.INSTANCE;
            case 4:
                MisaLixHomeFragment fragment5 = this.fragment;
                KProperty[] props5 = MisaLixHomeFragment.delegatedProperties;
                fragment5.dispatchRefresh();
                return Unit.INSTANCE;
            case 5:
                MisaLixHomeFragment fragment6 = this.fragment;
                KProperty[] props6 = MisaLixHomeFragment.delegatedProperties;
                NavigationHelper.navigateBack(fragment6);
                return Unit.INSTANCE;
            case 6:
                MisaLixHomeFragment fragment7 = this.fragment;
                KProperty[] props7 = MisaLixHomeFragment.delegatedProperties;
                // A new sheet is built on each call and given a mode-0 action on the same
                // fragment, so running that action refreshes the list and updates the filter
                // badge.
                MisaLixFilterBottomSheet sheet = new MisaLixFilterBottomSheet(
                        new MisaLixHomeFragmentAction(fragment7, 0));
                // Shown through the child fragment manager under a fixed tag, so it is bound to
                // this fragment's lifecycle.
                sheet.show(fragment7.getChildFragmentManager(), "MisaLixFilterBottomSheet");
                return Unit.INSTANCE;
            default:
                MisaLixHomeFragment fragment8 = this.fragment;
                KProperty[] props8 = MisaLixHomeFragment.delegatedProperties;
                // A different resource id from mode 1; every unlisted mode shows this one.
                final int icon2 = 0x7f080052;
                NavigationHelper.showMessage(fragment8, new DrawableRequest(icon2));
                return Unit.INSTANCE;
        }
    }
}
