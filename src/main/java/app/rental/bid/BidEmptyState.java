package app.rental.bid;

/** The return-trip bid screen's entry point on the fragment component (app.di.ActivityInjector). */
public interface BidEmptyState {}
