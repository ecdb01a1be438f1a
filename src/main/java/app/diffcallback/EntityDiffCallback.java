/*
 * Compares list items for RecyclerView's DiffUtil when one callback class serves lists of many
 * entity types. The int given at construction picks, in both methods, a switch case that casts the
 * two items to one class and compares them with that class's equals(). Both methods share the same
 * table, so item identity and content equality are one test; types 10 and 24 answer false, and any
 * number outside 0 to 27 goes to the default case. Items of a class other than the one the type
 * selects make the cast throw ClassCastException.
 */
package app.diffcallback;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.cyteto.entity.common.OfferListItemApiEntity;
import com.cyteto.entity.common.PointHistoryListItemApiEntity;
import com.cyteto.entity.common.PromoApiEntity;
import com.cyteto.entity.common.PromotionItemApiEntity;
import com.cyteto.entity.common.RewardsLeaderboardItemApiEntity;
import com.cyteto.entity.intercity.InterCityBookingInformation;
import com.cyteto.entity.intercity.InterCityQRPaymentOffer;
import com.cyteto.entity.intercity.SavedPaymentMethod;
import com.cyteto.entity.intercity.Transaction;
import com.cyteto.entity.rental.RentalAllRatingsItemApiEntity;
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity;
import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity;
import com.cyteto.entity.rental.RentalOngoingServiceItemApiEntity;
import com.cyteto.entity.rental.RentalPaymentMethodListItemApiEntity;
import com.cyteto.entity.rental.RentalRatingsItemApiEntity;
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity;
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity;
import com.cyteto.entity.rental.intent.HomeSliderEntity;
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity;
import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity;
import com.cyteto.entity.room.NotificationEntity;

// Shared item callback; the type selects which entity class the list holds.
public final class EntityDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed for the life of the callback, so one instance must only diff lists of the class its
     * type selects; 0 and 20 both mean String, 1 and 13 SavedPaymentMethod, 6 and 15
     * PlaceAutoCompleteEntity, 9 and 18 RentalRatingsItemApiEntity, 8 and 21
     * RentalAvailableServiceListItemApiEntity.
     */
    public final int type;

    public EntityDiffCallback(int type) {
        this.type = type;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, and that test is the same
     * equals(), so for the equals cases it repeats a comparison that already passed; a false
     * result makes DiffUtil report the row as changed.
     */
    public @Override @SuppressLint("DiffUtilEquals")
    final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // The casts add no comparison of their own; they only require both items to belong to the
        // selected class.
        switch (type) {
            case 0:
                // String.equals compares characters, so an old "ab" against a new "ab" is true
                // even when they are different objects.
                return ((String) oldItem).equals((String) newItem);
            case 1:
                return ((SavedPaymentMethod) oldItem).equals((SavedPaymentMethod) newItem);
            case 2:
                return ((RentalBookingBiddingListItemApiEntity) oldItem).equals((RentalBookingBiddingListItemApiEntity) newItem);
            case 3:
                return ((RentalTripHistoryBookingApiEntity) oldItem).equals((RentalTripHistoryBookingApiEntity) newItem);
            case 4:
                return ((MisaLixTripHistoryBookingListApiEntity) oldItem).equals((MisaLixTripHistoryBookingListApiEntity) newItem);
            case 5:
                return ((NotificationEntity) oldItem).equals((NotificationEntity) newItem);
            case 6:
                return ((PlaceAutoCompleteEntity) oldItem).equals((PlaceAutoCompleteEntity) newItem);
            case 7:
                return ((OfferListItemApiEntity) oldItem).equals((OfferListItemApiEntity) newItem);
            case 8:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
            case 9:
                return ((RentalRatingsItemApiEntity) oldItem).equals((RentalRatingsItemApiEntity) newItem);
            // The casts still require both items to be RentalRatingsItemApiEntity, then the result
            // is false whatever their fields hold.
            case 10:
                RentalRatingsItemApiEntity oldItem1 = (RentalRatingsItemApiEntity)oldItem;
                RentalRatingsItemApiEntity newItem1 = (RentalRatingsItemApiEntity) newItem;
                return false;
            case 11:
                return ((InterCityBookingInformation) oldItem).equals((InterCityBookingInformation) newItem);
            case 12:
                return ((InterCityQRPaymentOffer) oldItem).equals((InterCityQRPaymentOffer) newItem);
            case 13:
                return ((SavedPaymentMethod) oldItem).equals((SavedPaymentMethod) newItem);
            case 14:
                return ((RentalPaymentMethodListItemApiEntity) oldItem).equals((RentalPaymentMethodListItemApiEntity) newItem);
            case 15:
                return ((PlaceAutoCompleteEntity) oldItem).equals((PlaceAutoCompleteEntity) newItem);
            case 16:
                return ((PromoApiEntity) oldItem).equals((PromoApiEntity) newItem);
            case 17:
                return ((RentalOngoingServiceItemApiEntity) oldItem).equals((RentalOngoingServiceItemApiEntity) newItem);
            case 18:
                return ((RentalRatingsItemApiEntity) oldItem).equals((RentalRatingsItemApiEntity) newItem);
            case 19:
                return ((MisaLixAvailableRequestListItemApiEntity) oldItem).equals((MisaLixAvailableRequestListItemApiEntity) newItem);
            case 20:
                return ((String) oldItem).equals((String) newItem);
            case 21:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
            case 22:
                return ((PointHistoryListItemApiEntity) oldItem).equals((PointHistoryListItemApiEntity) newItem);
            case 23:
                return ((RewardsLeaderboardItemApiEntity) oldItem).equals((RewardsLeaderboardItemApiEntity) newItem);
            // Like type 10, for RentalAllRatingsItemApiEntity: the casts check the class and the
            // result is false.
            case 24:
                RentalAllRatingsItemApiEntity oldItem2 = (RentalAllRatingsItemApiEntity) oldItem;
                RentalAllRatingsItemApiEntity newItem2 = (RentalAllRatingsItemApiEntity) newItem;
                return false;
            case 25:
                return ((HomeSliderEntity) oldItem).equals((HomeSliderEntity) newItem);
            case 26:
                return ((PromotionItemApiEntity) oldItem).equals((PromotionItemApiEntity) newItem);
            case 27:
                return ((Transaction) oldItem).equals((Transaction) newItem);
            // Any other number, such as 28 or -1, lands here and is handled like types 8 and 21.
            default:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
        }
    }

    /**
     * Identity is full equality here: if any field an entity's equals() reads differs between the
     * lists, old and new items are not matched, and DiffUtil reports a removal plus an insertion
     * rather than a change.
     */
    public @Override @SuppressLint("DiffUtilEquals")
    final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // The cases mirror areContentsTheSame line for line, so a new type must be added to both
        // switches to behave the same in each.
        switch (type) {
            case 0:
                return ((String) oldItem).equals((String) newItem);
            case 1:
                return ((SavedPaymentMethod) oldItem).equals((SavedPaymentMethod) newItem);
            case 2:
                return ((RentalBookingBiddingListItemApiEntity) oldItem).equals((RentalBookingBiddingListItemApiEntity) newItem);
            case 3:
                return ((RentalTripHistoryBookingApiEntity) oldItem).equals((RentalTripHistoryBookingApiEntity) newItem);
            case 4:
                return ((MisaLixTripHistoryBookingListApiEntity) oldItem).equals((MisaLixTripHistoryBookingListApiEntity) newItem);
            case 5:
                return ((NotificationEntity) oldItem).equals((NotificationEntity) newItem);
            case 6:
                return ((PlaceAutoCompleteEntity) oldItem).equals((PlaceAutoCompleteEntity) newItem);
            case 7:
                return ((OfferListItemApiEntity) oldItem).equals((OfferListItemApiEntity) newItem);
            case 8:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
            case 9:
                return ((RentalRatingsItemApiEntity) oldItem).equals((RentalRatingsItemApiEntity) newItem);
            // Returning false for every pair means no old RentalRatingsItemApiEntity is matched to
            // a new one, so each update removes and reinserts every row and areContentsTheSame is
            // never reached for this type.
            case 10:
                RentalRatingsItemApiEntity oldItem1 = (RentalRatingsItemApiEntity)oldItem;
                RentalRatingsItemApiEntity newItem1 = (RentalRatingsItemApiEntity) newItem;
                return false;
            case 11:
                return ((InterCityBookingInformation) oldItem).equals((InterCityBookingInformation) newItem);
            case 12:
                return ((InterCityQRPaymentOffer) oldItem).equals((InterCityQRPaymentOffer) newItem);
            case 13:
                return ((SavedPaymentMethod) oldItem).equals((SavedPaymentMethod) newItem);
            case 14:
                return ((RentalPaymentMethodListItemApiEntity) oldItem).equals((RentalPaymentMethodListItemApiEntity) newItem);
            case 15:
                return ((PlaceAutoCompleteEntity) oldItem).equals((PlaceAutoCompleteEntity) newItem);
            case 16:
                return ((PromoApiEntity) oldItem).equals((PromoApiEntity) newItem);
            case 17:
                return ((RentalOngoingServiceItemApiEntity) oldItem).equals((RentalOngoingServiceItemApiEntity) newItem);
            case 18:
                return ((RentalRatingsItemApiEntity) oldItem).equals((RentalRatingsItemApiEntity) newItem);
            case 19:
                return ((MisaLixAvailableRequestListItemApiEntity) oldItem).equals((MisaLixAvailableRequestListItemApiEntity) newItem);
            case 20:
                return ((String) oldItem).equals((String) newItem);
            case 21:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
            case 22:
                return ((PointHistoryListItemApiEntity) oldItem).equals((PointHistoryListItemApiEntity) newItem);
            case 23:
                return ((RewardsLeaderboardItemApiEntity) oldItem).equals((RewardsLeaderboardItemApiEntity) newItem);
            // Same as type 10 for RentalAllRatingsItemApiEntity: every old row is removed and
            // every new row inserted.
            case 24:
                RentalAllRatingsItemApiEntity oldItem2 = (RentalAllRatingsItemApiEntity) oldItem;
                RentalAllRatingsItemApiEntity newItem2 = (RentalAllRatingsItemApiEntity) newItem;
                return false;
            case 25:
                return ((HomeSliderEntity) oldItem).equals((HomeSliderEntity) newItem);
            case 26:
                return ((PromotionItemApiEntity) oldItem).equals((PromotionItemApiEntity) newItem);
            case 27:
                return ((Transaction) oldItem).equals((Transaction) newItem);
            // Unlisted types fall back to RentalAvailableServiceListItemApiEntity here too,
            // keeping both methods in agreement for every type value.
            default:
                return ((RentalAvailableServiceListItemApiEntity) oldItem).equals((RentalAvailableServiceListItemApiEntity) newItem);
        }
    }
}
