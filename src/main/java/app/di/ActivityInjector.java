/*
 * Fragment-level component that holds the app component and the activity-level ViewModelKeys that
 * created it. Its one method passes view model factory requests straight to that activity
 * component, so fragments resolve view models from the same class-name list and builder path as
 * their activity.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.rental.bidding.RentalBiddingComponent;
import app.rental.bidding.RentalBookingDetailsBottomSheetComponent;
import app.rental.bidding.RentalCancelTripBottomSheetComponent;

import app.misalix.ui2.MisaLixHowItWorkEntryPoint;
import app.verifyotp.handlers.FragmentEntryPoint;

public final class ActivityInjector implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentEntryPoint, MisaLixHowItWorkEntryPoint, app.misalix.ui2.MisaLixHomeEntryPoint, app.misalix.ui2.MisaLixFilterEntryPoint, app.misalix.ui2.MisaLixAskingFareEntryPoint, app.rental.bid.BidEmptyState {
  public final AppComponent appComponent;

  public final ViewModelKeys viewModelKeys;

  public ActivityInjector(AppComponent appComponent, ViewModelKeys viewModelKeys) {
    this.appComponent = appComponent;
    this.viewModelKeys = viewModelKeys;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new factory factory is built on each call; nothing is cached here.
    return viewModelKeys.getHiltInternalFactoryFactory();
  }
}
