package app.rental.bidding;

// Implemented by the generated component that injects RentalBiddingFragment.
public interface RentalBiddingComponent {
}
