/*
 * Click callback for one row of RentalBiddingAdapter, bound to the adapter, the row's bid item and
 * a kind code. invoke either passes the item to the adapter's bidClickListener or toggles the
 * adapter's selectedBidId and reports the new selection to selectionListener. In both branches it
 * returns Unit.INSTANCE, as the Kotlin Function0 contract requires.
 */
package app.rental.bidding;

import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 forwards the bid click; any other kind toggles the selected bid.
public final class BiddingItemClickAction implements Function0 {
    public final int kind;
    public final RentalBiddingAdapter adapter;
    public final RentalBookingBiddingListItemApiEntity item;

    public BiddingItemClickAction(RentalBiddingAdapter adapter, RentalBookingBiddingListItemApiEntity item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.adapter.bidClickListener.invoke(this.item);
                return Unit.INSTANCE;
            default:
                RentalBiddingAdapter rentalBiddingAdapter = this.adapter;
                int selectedId = rentalBiddingAdapter.selectedBidId;
                RentalBookingBiddingListItemApiEntity rentalBookingBiddingListItemApiEntity = this.item;
                int id = rentalBookingBiddingListItemApiEntity.getId();
                RentalActionHandler rentalActionHandler = rentalBiddingAdapter.selectionListener;
                // Toggle example: with selectedBidId 5, clicking bid 5 sets it to -1 and reports
                // FALSE, while clicking bid 7 sets it to 7 and reports TRUE.
                if (selectedId == id) {
                    rentalBiddingAdapter.selectedBidId = -1;
                    rentalActionHandler.invoke(rentalBookingBiddingListItemApiEntity, Boolean.FALSE);
                } else {
                    rentalBiddingAdapter.selectedBidId = rentalBookingBiddingListItemApiEntity.getId();
                    rentalActionHandler.invoke(rentalBookingBiddingListItemApiEntity, Boolean.TRUE);
                }
                // Every row is refreshed, so both the row that was selected and the newly selected
                // one redraw.
                rentalBiddingAdapter.notifyItemRangeChanged(0, rentalBiddingAdapter.getCurrentList().size());
                return Unit.INSTANCE;
        }
    }
}
