package app.rental.bidding;

// Implemented by the generated component that injects RentalBookingDetailsBottomSheet.
public interface RentalBookingDetailsBottomSheetComponent {
}
