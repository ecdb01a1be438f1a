/*
 * A no-argument callback that asks the fragment's view model to refetch offers, by passing
 * OfferFetchAction.INSTANCE to its layoutStateSaver; it returns Unit.
 */
package app.offer.ui;

import com.cyteto.offer.OfferFragment;
import com.cyteto.offer.OfferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class OfferRefreshAction implements Function0 {
    public final OfferFragment fragment;
    public final int kind;

    public OfferRefreshAction(OfferFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        OfferFetchAction it = OfferFetchAction.INSTANCE;
        OfferFragment owner = fragment;
        // Both branches do the same thing, so the kind value does not change the result, and the
        // view model is looked up on each invocation.
        switch (kind) {
            case 0:
                OfferViewModel offerViewModel = owner.getViewModelDelegate();
                offerViewModel.layoutStateSaver.invoke(it); return Unit.INSTANCE;
            default:
                OfferViewModel offerViewModel2 = owner.getViewModelDelegate();
                offerViewModel2.layoutStateSaver.invoke(it); return Unit.INSTANCE;
        }
    }
}
