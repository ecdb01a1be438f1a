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
        ApiError it = ApiError.INSTANCE;
        OfferFragment owner = fragment;
        switch (kind) {
            case 0:
                KProperty[] kPropertyArr = OfferFragment.delegatedProperties;
                OfferViewModel offerViewModel = (OfferViewModel) owner.viewModelDelegate.getValue();
                offerViewModel.layoutStateSaver.invoke(it); return Unit.a;
            default:
                KProperty[] kPropertyArr2 = OfferFragment.delegatedProperties;
                OfferViewModel offerViewModel2 = (OfferViewModel) owner.viewModelDelegate.getValue();
                offerViewModel2.layoutStateSaver.invoke(it); return Unit.a;
        }
    }
}
