package app.rental.bidding;

// Implemented by the generated component that injects RentalCancelTripBottomSheet.
public interface RentalCancelTripBottomSheetComponent {
}
