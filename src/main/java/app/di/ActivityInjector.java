package app.di;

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

public final class ActivityInjector implements onboarding.OnboardingComponent, BiddingComponent, app.factory.BidDetailsComponent, FactoryComponent, RentalBiddingComponent, RentalBookingDetailsBottomSheetComponent, RentalCancelTripBottomSheetComponent, BellaRiaComponent, ReturnTripDetailsComponent, ReturnTripComponent, confirmedtrip.ConfirmedTripDetailsComponent, ConfirmedTripComponent, help.HelpComponent, PromoComponent, PromoDetailsComponent, returnpicker.ReturnPickerComponent, login.LoginComponent, app.diffcallback.ManagePaymentComponent, menu.MenuComponent, menu.MenuHandlerComponent, notification.NotificationComponent, offer.OfferUiComponent, OfferComponent, ratings.RatingsComponent, CheckoutComponent, PaymentComponent, returnpickeralt.ReturnPickerComponentB, profile.ProfileUpdateComponent, ProfileLoadComponent, promocode.PromoCodeComponent, registration.RegistrationFormComponent, RegistrationComponent, quaverex.QuaveRexComponent, misalix.MisaLixComponentC, misalix.MisaLixComponentD, returnhome.MisaLixComponentA, returnhome.MisaLixComponentB, RentalReturnComponentE, MisaLixHowItWorkEntryPoint, fragmentbinding.FragmentBindingComponent, rewards.RewardsComponent, uistate.UiStateComponent, ShowRewardPointsState, settings.SettingsComponent, transactionhistory.TransactionHistoryComponent, rentalrequest.RentalRequestListComponent, rentalrequest.RentalRequestDetailsComponent, RentalRequestComponent, welnelia.WelneLiaComponent, tripreviewrental.WelneLiaRentalComponent, app.rental.tripdetails.CompletedTripDetailsComponent, tripdetails.TripDetailsComponentA, tripdetails.TripDetailsComponentB, app.rental.tripdetails.TripDetailsBaseComponent, app.basefragment.InjectableFragmentComponent, triphistory.TripHistoryComponent, fragmententry.FragmentEntryComponent, journey.JourneyComponent, location.LocationComponent, app.verifyotp.handlers.FragmentEntryPoint, Z7.b_2, c8.GeneratedComponent {
  public final AppComponent appComponent;

  public final ViewModelKeys viewModelKeys;

  public ActivityInjector(AppComponent appComponent, ViewModelKeys viewModelKeys) {
    this.appComponent = appComponent;
    this.viewModelKeys = viewModelKeys;
  }
}
