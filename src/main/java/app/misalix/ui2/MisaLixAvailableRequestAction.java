/*
 * A no-argument callback bound to an adapter, a request item and a mode. Mode 0 converts the item
 * into vehicle-details arguments for the adapter's accept listener. Every other mode converts it
 * into bidding arguments for the decline listener. It always returns Unit.
 */
package app.misalix.ui2;

import com.cyteto.entity.navigation.ReturnTripBiddingArgsEntityKt;
import com.cyteto.entity.navigation.ReturnTripVehicleDetailsArgumentsKt;
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MisaLixAvailableRequestAction implements Function0 {
    public final MisaLixRequestAdapter host;
    public final int mode;
    public final MisaLixAvailableRequestListItemApiEntity item;

    public MisaLixAvailableRequestAction(MisaLixRequestAdapter adapter,
                                               MisaLixAvailableRequestListItemApiEntity item,
                                               int mode) {
        this.mode = mode;
        this.host = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The item is converted when the callback runs, not when it is built, so it reflects the
        // item's fields at click time.
        switch (this.mode) {
            case 0:
                host.acceptListener.invoke(
                        ReturnTripVehicleDetailsArgumentsKt.toReturnTripVehicleDetailsArguments(this.item));
                return Unit.INSTANCE;
            case 1:
                host.declineListener.invoke(
                        ReturnTripBiddingArgsEntityKt.toReturnTripBiddingArgsEntity(this.item));
                return Unit.INSTANCE;
            // Any mode other than 0 or 1 takes the same decline path as 1.
            default:
                host.declineListener.invoke(
                        ReturnTripBiddingArgsEntityKt.toReturnTripBiddingArgsEntity(this.item));
                return Unit.INSTANCE;
        }
    }
}
