/*
 * A no-argument callback that forwards an offer list entity to one of the adapter's click
 * handlers, chosen by kind; it always returns Unit.
 */
package app.offer.ui;

import com.cyteto.entity.common.OfferListItemApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfferClickAction implements Function0 {
    public final OfferListAdapter owner;
    public final OfferListItemApiEntity entity;
    public final int kind;

    public OfferClickAction(OfferListAdapter owner, OfferListItemApiEntity entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the whole entity to onOfferDetailsClick, and any other kind passes only
        // entity.getLanding() to onLandingClick.
        switch (kind) {
            case 0:
                owner.onOfferDetailsClick.invoke(entity);
                return Unit.INSTANCE;
            default:
                owner.onLandingClick.invoke(entity.getLanding());
                return Unit.INSTANCE;
        }
    }
}
