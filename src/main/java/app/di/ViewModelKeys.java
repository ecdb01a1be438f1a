/*
 * Activity-level component. It owns the ordered list of view model class names and combines it
 * with a ViewModelComponentBuilder into Hilt's InternalFactoryFactory, which creates view models
 * for activities and, through ActivityInjector, for fragments. It also returns fragment component
 * builders tied to itself and fills MainActivity's preference field. Its state is just the app
 * component and the retained-level ViewModelModule it was built with, and its methods create new
 * objects instead of caching them.
 */
package app.di;

import com.cyteto.jatriuser.host.MainActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import host.HostInjector;

public final class ViewModelKeys implements ActivityComponent, HostInjector, DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  public final ViewModelKeys self = this;

  public final AppComponent appComponent;

  public final ViewModelModule componentImpl;

  public ViewModelKeys(AppComponent appComponent, ViewModelModule componentImpl) {
    this.appComponent = appComponent;
    this.componentImpl = componentImpl;
  }

  /**
   * Order is a contract: position i must name the view model that ViewModelFactory id i builds and
   * that sits at index i of the providers array in ViewModelComponent. A new LinkedHashSet per
   * call keeps that order, and a caller that changes its copy leaves other callers' copies
   * untouched.
   */
  public Set<String> viewModelClassNames() {
    return new LinkedHashSet<>(Arrays.asList("com.cyteto.help.HelpViewModel","com.cyteto.home.HomeViewModel","com.cyteto.insurancepolicy.InsurancePolicyViewModel","com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel","com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel","com.cyteto.login.LoginViewModel","com.cyteto.managepayment.ManagePaymentViewModel","com.cyteto.menu.MenuViewModel","com.cyteto.notification.NotificationViewModel","com.cyteto.offer.OfferViewModel","com.cyteto.reward_point_history.PointHistoryViewModel","com.cyteto.profile.ProfileUpdateViewModel","com.cyteto.promocode.PromoCodeViewModel","com.cyteto.registration.RegistrationViewModel","com.cyteto.biding.RentalBiddingViewModel","com.cyteto.rental_home.QuaveRexViewModel","com.cyteto.choose_places.BellaRiaPickerViewModel","com.cyteto.partnerprofile.RentalPartnerProfileViewModel","com.cyteto.paymentdetails.RentalPaymentDetailsViewModel","com.cyteto.bid_details.MisaLixBidDetailsViewModel","com.cyteto.bid.MisaLixBidSubmissionViewModel","com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel","com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel","com.cyteto.returntriphome.MisaLixHomeViewModel","com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel","com.cyteto.triphistory.returntrip.MisaLixTripHistoryViewModel","com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsViewModel","com.cyteto.seeallreview.RentalSeeAllRatingsViewModel","com.cyteto.tripdetails.RentalTripDetailsViewModel","com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel","com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel","com.cyteto.trip_request.RentalTripRequestViewModel","com.cyteto.trip_review.RentalWelneLiaViewModel","com.cyteto.vehicle_choice.RentalVehicleChoiceViewModel","com.cyteto.vehicle_details.RentalVehicleDetailsViewModel","com.cyteto.rewardsleaderboard.RewardsLeaderboardViewModel","com.cyteto.rewards.RewardsViewModel","com.cyteto.splash.SplashViewModel","com.cyteto.verifyotp.VerifyOtpViewModel"));
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Combines the class-name keys with a ViewModelComponentBuilder; both come from the methods
    // below, so each call gets a new key set and a new builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public Set<String> getViewModelKeys() {
    return viewModelClassNames();
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The builder receives the app component and the retained-level ViewModelModule.
    return new ViewModelComponentBuilderImpl(appComponent, componentImpl);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Hands this activity component to the builder together with the app component;
    // ActivityInjector's constructor takes the same pair.
    return new FragmentComponentBuilderImpl(appComponent, this);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    // Only sharedPrefHelper is set; it comes from providePreference, not the providePreferences
    // used by view models.
    activity.sharedPrefHelper = appComponent.providePreference();
  }
}
