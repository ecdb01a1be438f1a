package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import biddetails.FactoryComponent;

import app.rental.bidding.RentalBiddingComponent;
import app.rental.bidding.RentalBookingDetailsBottomSheetComponent;
import app.rental.bidding.RentalCancelTripBottomSheetComponent;

import bellaria.BellaRiaComponent;

import offer.OfferComponent;

import returntrip.ReturnTripComponent;
import returntrip.ReturnTripDetailsComponent;

import confirmedtrip.ConfirmedTripComponent;

import checkout.CheckoutComponent;

import payment.PaymentComponent;

import profile.ProfileLoadComponent;

import registration.RegistrationComponent;

import returnhome.RentalReturnComponentE;
import app.misalix.ui2.MisaLixHowItWorkEntryPoint;

import rewardpoints.ShowRewardPointsState;

import promo.PromoComponent;
import promo.PromoDetailsComponent;

import rentalrequest.RentalRequestComponent;

import bidding.BiddingComponent;

public final class ActivityInjector implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  public final AppComponent appComponent;

  public final ViewModelKeys viewModelKeys;

  public ActivityInjector(AppComponent appComponent, ViewModelKeys viewModelKeys) {
    this.appComponent = appComponent;
    this.viewModelKeys = viewModelKeys;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelKeys.getHiltInternalFactoryFactory();
  }
}
