/*
 * Turns a numeric id into a wired view model. get() switches on the id, asks AppComponent for the
 * repository each case needs, wraps it in newly constructed use case objects, and passes them,
 * with a SavedStateHandle or the application Context where needed, to the view model's
 * constructor. The id and both components are fixed at construction and get() keeps no state, so
 * each call returns a new view model with new use cases; whether the repositories themselves are
 * shared is decided by AppComponent's provide methods. An id outside 0 to 38 ends in
 * AssertionError.
 */
package app.di;

import app.prefs.PreferenceStore;

import app.runner.CoroutineRunner;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.coroutine.RentalRepository;

import com.cyteto.bid.MisaLixBidSubmissionViewModel;
import com.cyteto.bid_details.MisaLixBidDetailsViewModel;
import com.cyteto.biding.RentalBiddingViewModel;
import com.cyteto.choose_places.BellaRiaPickerViewModel;
import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel;
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel;
import com.cyteto.help.HelpViewModel;
import com.cyteto.home.HomeViewModel;
import com.cyteto.insurancepolicy.InsurancePolicyViewModel;
import com.cyteto.login.LoginViewModel;
import com.cyteto.managepayment.ManagePaymentViewModel;
import com.cyteto.menu.MenuViewModel;
import com.cyteto.notification.NotificationViewModel;
import com.cyteto.offer.OfferViewModel;
import com.cyteto.partnerprofile.RentalPartnerProfileViewModel;
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel;
import com.cyteto.paymentdetails.RentalPaymentDetailsViewModel;
import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel;
import com.cyteto.profile.ProfileUpdateViewModel;
import com.cyteto.promocode.PromoCodeViewModel;
import com.cyteto.registration.RegistrationViewModel;
import com.cyteto.rental_home.QuaveRexViewModel;
import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsViewModel;
import com.cyteto.returntriphome.MisaLixHomeViewModel;
import com.cyteto.reward_point_history.PointHistoryViewModel;
import com.cyteto.rewards.RewardsViewModel;
import com.cyteto.rewardsleaderboard.RewardsLeaderboardViewModel;
import com.cyteto.seeallreview.RentalSeeAllRatingsViewModel;
import com.cyteto.splash.SplashViewModel;
import com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel;
import com.cyteto.trip_request.RentalTripRequestViewModel;
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel;
import com.cyteto.trip_review.RentalWelneLiaViewModel;
import com.cyteto.tripdetails.RentalTripDetailsViewModel;
import com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel;
import com.cyteto.triphistory.returntrip.MisaLixTripHistoryViewModel;
import com.cyteto.vehicle_choice.RentalVehicleChoiceViewModel;
import com.cyteto.vehicle_details.RentalVehicleDetailsViewModel;
import com.cyteto.verifyotp.VerifyOtpViewModel;

import rentalusecase.PlaceSearchUseCase;
import rentalusecase.RentalDetailsUseCase;
import rentalusecase.RentalPaymentUseCase;
import rentalusecase.RentalTripUseCase;
import rentalusecase.WelneLiaRepository;



import app.shape.ShapeStateHolder;
import app.holder.CacheHolder;
import app.holder.SessionHolderA;
import app.holder.SessionHolderB;
import app.holder.SessionHolderC;

import repository.ApiRepository;
import repository.ReturnTripRepository;

import paymentusecase.CheckoutUseCase;
import paymentusecase.PaymentMethodsUseCase;
import paymentusecase.TransactionsUseCase;

import mapper.ResponseMapper;

import authusecase.AuthUseCase;

import core.AuthRepository;

import app.shape.ShapeStateHolder;

import data.ProfileRepository;

import usecase.RepositoryUseCase;

import user.UserRepository;

import notificationlist.NotificationListUseCase;

import notificationusecase.NotificationReadUseCase;

import rewardsdata.RewardsRepository;

import places.PlacesApi;


import placesdata.PlacesRepository;

import returnusecase.BidDetailsUseCase;
import returnusecase.ReturnTripActionUseCase;
import returnusecase.ReturnTripDetailsUseCase;
import returnusecase.ReturnTripListUseCase;

import app.paging.PageLoader;
import app.holder.SessionHolderA;
import app.shape.ShapeStateHolder;
import app.prefs.PreferenceStore;



import javax.inject.Provider;

/** Builds the view model whose position in {@link ViewModelComponent} matches {@code id}. */
public final class ViewModelFactory implements Provider<Object> {
  /**
   * Read directly by cases 16, 24, 33 and 37; other cases use componentImpl.appComponent, which
   * ViewModelComponent sets to the same object it passes here.
   */
  public final AppComponent appComponent;

  /**
   * Source of savedStateHandle and, in most cases, of the app component.
   */
  public final ViewModelComponent componentImpl;

  /**
   * Set once by ViewModelComponent to a value from 0 to 38 and never changed.
   */
  public final int id;

  public ViewModelFactory(AppComponent appComponent, ViewModelComponent componentImpl, int id) {
    this.appComponent = appComponent;
    this.componentImpl = componentImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    // The fields are copied to locals once; the switch below reads only these.
    AppComponent appComponent = this.appComponent;
    ViewModelComponent componentImpl = this.componentImpl;
    int id = this.id;
    switch (id) {
      case 0:
        {
          // Cases 0, 9 and 29 wrap the common repository in a SessionHolderA, case 1 in a
          // SessionHolderC, case 2 in a SessionHolderB, and case 12 builds all three.
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderA commonDataUseCase = new SessionHolderA(commonRepository);
          return new HelpViewModel(commonDataUseCase);
        }
      case 1:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderC homeDataUseCase = new SessionHolderC(commonRepository);
          // This is the same handle object ViewModelComponent was constructed with.
          SavedStateHandle savedStateHandle = componentImpl.savedStateHandle;
          return new HomeViewModel(homeDataUseCase, savedStateHandle);
        }
      case 2:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderB policyUseCase = new SessionHolderB(commonRepository);
          return new InsurancePolicyViewModel(policyUseCase);
        }
      case 3:
        {
          // Case 3 makes three provideServiceRepository calls and three use cases; the two
          // CheckoutUseCase objects are separate instances, passed as the first and third
          // constructor arguments with TransactionsUseCase between them.
          ApiRepository serviceRepository = AppComponent.provideServiceRepository(componentImpl.appComponent);
          CheckoutUseCase checkoutUseCase = new CheckoutUseCase(serviceRepository);
          // rootComponent is only a shorter name for componentImpl.appComponent; the same alias
          // appears in cases 8, 12, 14, 16, 24, 30 and 38.
          AppComponent rootComponent = componentImpl.appComponent;
          ApiRepository serviceRepository2 = AppComponent.provideServiceRepository(rootComponent);
          TransactionsUseCase transactionsUseCase = new TransactionsUseCase(serviceRepository2);
          ApiRepository serviceRepository3 = AppComponent.provideServiceRepository(rootComponent);
          CheckoutUseCase checkoutUseCase2 = new CheckoutUseCase(serviceRepository3);
          return new InterCityPaymentCheckoutViewModel(checkoutUseCase, transactionsUseCase, checkoutUseCase2);
        }
      case 4:
        {
          ApiRepository serviceRepository = AppComponent.provideServiceRepository(componentImpl.appComponent);
          TransactionsUseCase transactionsUseCase = new TransactionsUseCase(serviceRepository);
          return new InterCityTransactionHistoryViewModel(transactionsUseCase);
        }
      case 5:
        {
          AuthRepository authRepository = AppComponent.provideAuthRepository(componentImpl.appComponent);
          // Every ResponseMapper in this switch is built new with the argument 29, one for each
          // use case or repository that needs it.
          ResponseMapper responseMapper = new ResponseMapper(29);
          // AuthUseCase gets a trailing int that differs by case: 0 here, 1 for registration in
          // case 13, and 0 and 2 for OTP verification in case 38; moving code between cases must
          // keep each value with its case.
          AuthUseCase authUseCase = new AuthUseCase(authRepository, responseMapper, 0);
          return new LoginViewModel(authUseCase);
        }
      case 6:
        {
          ApiRepository serviceRepository = AppComponent.provideServiceRepository(componentImpl.appComponent);
          // Two distinct PaymentMethodsUseCase instances, each over its own repository call, fill
          // both constructor parameters.
          PaymentMethodsUseCase paymentMethodsUseCase = new PaymentMethodsUseCase(serviceRepository);
          ApiRepository serviceRepository2 = AppComponent.provideServiceRepository(componentImpl.appComponent);
          PaymentMethodsUseCase paymentMethodsUseCase2 = new PaymentMethodsUseCase(serviceRepository2);
          return new ManagePaymentViewModel(paymentMethodsUseCase, paymentMethodsUseCase2);
        }
      case 7:
        {
          UserRepository userRepository = AppComponent.provideTransactionRepository(componentImpl.appComponent);
          // RepositoryUseCase is built over a UserRepository with 7 here and in case 8, and over
          // an AuthRepository with 2 in cases 13, 37 and 38.
          RepositoryUseCase repositoryUseCase = new RepositoryUseCase(userRepository, 7);
          SavedStateHandle savedStateHandle = componentImpl.savedStateHandle;
          return new MenuViewModel(repositoryUseCase, savedStateHandle);
        }
      case 8:
        {
          // The notification view model takes three use cases, each built over its own
          // provideTransactionRepository call.
          UserRepository userRepository = AppComponent.provideTransactionRepository(componentImpl.appComponent);
          NotificationListUseCase notificationListUseCase = new NotificationListUseCase(userRepository, 29);
          AppComponent rootComponent = componentImpl.appComponent;
          UserRepository userRepository2 = AppComponent.provideTransactionRepository(rootComponent);
          NotificationReadUseCase notificationReadUseCase = new NotificationReadUseCase(userRepository2);
          UserRepository userRepository3 = AppComponent.provideTransactionRepository(rootComponent);
          RepositoryUseCase repositoryUseCase = new RepositoryUseCase(userRepository3, 7);
          return new NotificationViewModel(notificationListUseCase, notificationReadUseCase, repositoryUseCase);
        }
      case 9:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderA commonDataUseCase = new SessionHolderA(commonRepository);
          SavedStateHandle savedStateHandle = componentImpl.savedStateHandle;
          return new OfferViewModel(commonDataUseCase, savedStateHandle);
        }
      case 10:
        {
          // Rewards cases 10, 35 and 36 get a RewardsRepository from provideUserRetrofit and wrap
          // it in a CacheHolder; case 36 builds two separate holders over two calls.
          RewardsRepository rewardsRepository = AppComponent.provideUserRetrofit(componentImpl.appComponent);
          CacheHolder rewardPointsUseCase = new CacheHolder(rewardsRepository);
          return new PointHistoryViewModel(rewardPointsUseCase);
        }
      case 11:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          // The profile view model's single dependency is a ProfileRepository that combines the
          // common repository with a new ResponseMapper.
          ProfileRepository coroutineRunner = new ProfileRepository(commonRepository, responseMapper);
          return new ProfileUpdateViewModel(coroutineRunner);
        }
      case 12:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderA commonDataUseCase = new SessionHolderA(commonRepository);
          AppComponent rootComponent = componentImpl.appComponent;
          ShapeStateHolder commonRepository2 = AppComponent.provideCommonRepository(rootComponent);
          SessionHolderC homeDataUseCase = new SessionHolderC(commonRepository2);
          ShapeStateHolder commonRepository3 = AppComponent.provideCommonRepository(rootComponent);
          SessionHolderB policyUseCase = new SessionHolderB(commonRepository3);
          return new PromoCodeViewModel(commonDataUseCase, homeDataUseCase, policyUseCase);
        }
      case 13:
        {
          // Registration pairs an AuthUseCase with trailing 1 and a RepositoryUseCase with
          // trailing 2, each over its own provideAuthRepository call.
          AuthRepository authRepository = AppComponent.provideAuthRepository(componentImpl.appComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          AuthUseCase authUseCase = new AuthUseCase(authRepository, responseMapper, 1);
          AuthRepository authRepository2 = AppComponent.provideAuthRepository(componentImpl.appComponent);
          RepositoryUseCase repositoryUseCase = new RepositoryUseCase(authRepository2, 2);
          return new RegistrationViewModel(authUseCase, repositoryUseCase);
        }
      case 14:
        {
          // Rental cases take a RentalRepository from provideLocationRepository; this one makes
          // four calls for four objects, passed in creation order.
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          AppComponent rootComponent = componentImpl.appComponent;
          RentalRepository rentalRepository2 = AppComponent.provideLocationRepository(rootComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          // WelneLiaRepository is built with trailing 0 here and 1 in case 32.
          WelneLiaRepository welneLiaRepository = new WelneLiaRepository(rentalRepository2, responseMapper, 0);
          RentalRepository rentalRepository3 = AppComponent.provideLocationRepository(rootComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository3);
          RentalRepository rentalRepository4 = AppComponent.provideLocationRepository(rootComponent);
          RentalPaymentUseCase rentalPaymentUseCase = new RentalPaymentUseCase(rentalRepository4);
          return new RentalBiddingViewModel(rentalDetailsUseCase, welneLiaRepository, rentalTripUseCase, rentalPaymentUseCase);
        }
      case 15:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          return new QuaveRexViewModel(rentalDetailsUseCase);
        }
      case 16:
        {
          AppComponent rootComponent = componentImpl.appComponent;
          // The provider's result is cast to PlacesApi, so this throws ClassCastException if
          // placesApiProvider ever yields another type.
          PlacesApi placesApi = (PlacesApi) rootComponent.placesApiProvider.get();
          // Case 24 repeats this place-search chain exactly: PlacesApi, a MultiModeMapper built
          // with 24 and the coroutine runner feed a PlacesRepository, which feeds
          // PlaceSearchUseCase.
          app.mapping.MultiModeMapper placeMapper = new app.mapping.MultiModeMapper(24);
          app.runner.CoroutineRunner coroutineRunner = rootComponent.provideCoroutineRunner();
          PlacesRepository placesRepository = new PlacesRepository(placesApi, placeMapper, coroutineRunner);
          PlaceSearchUseCase placeSearchUseCase = new PlaceSearchUseCase(placesRepository);
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          // The application Context comes from Hilt's ApplicationContextModule held in the app
          // component's module field.
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module);
          // A null Context stops here with NullPointerException before any view model is created.
          java.util.Objects.requireNonNull(context);
          return new BellaRiaPickerViewModel(placeSearchUseCase, rentalTripUseCase, context);
        }
      case 17:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          return new RentalPartnerProfileViewModel(rentalDetailsUseCase);
        }
      case 18:
        {
          // Payment is created first and passed first; details follows.
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalPaymentUseCase rentalPaymentUseCase = new RentalPaymentUseCase(rentalRepository);
          RentalRepository rentalRepository2 = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository2);
          return new RentalPaymentDetailsViewModel(rentalPaymentUseCase, rentalDetailsUseCase);
        }
      case 19:
        {
          // Cases 19 to 23 and 25 read a ReturnTripRepository from provideNotificationRepository;
          // this case wraps two calls in two separate BidDetailsUseCase objects.
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          BidDetailsUseCase bidDetailsUseCase = new BidDetailsUseCase(returnTripRepository);
          ReturnTripRepository returnTripRepository2 = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          BidDetailsUseCase bidDetailsUseCase2 = new BidDetailsUseCase(returnTripRepository2);
          return new MisaLixBidDetailsViewModel(bidDetailsUseCase, bidDetailsUseCase2);
        }
      case 20:
        {
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          // ReturnTripActionUseCase takes trailing 0 for bid submission and 1 for completed trip
          // details in case 21.
          ReturnTripActionUseCase returnTripActionUseCase = new ReturnTripActionUseCase(returnTripRepository, responseMapper, 0);
          return new MisaLixBidSubmissionViewModel(returnTripActionUseCase);
        }
      case 21:
        {
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ReturnTripDetailsUseCase returnTripDetailsUseCase = new ReturnTripDetailsUseCase(returnTripRepository);
          ReturnTripRepository returnTripRepository2 = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          ReturnTripActionUseCase returnTripActionUseCase = new ReturnTripActionUseCase(returnTripRepository2, responseMapper, 1);
          return new MisaLixCompetedTripDetailsViewModel(returnTripDetailsUseCase, returnTripActionUseCase);
        }
      case 22:
        {
          // Two distinct ReturnTripDetailsUseCase instances, one per repository call.
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ReturnTripDetailsUseCase returnTripDetailsUseCase = new ReturnTripDetailsUseCase(returnTripRepository);
          ReturnTripRepository returnTripRepository2 = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ReturnTripDetailsUseCase returnTripDetailsUseCase2 = new ReturnTripDetailsUseCase(returnTripRepository2);
          return new MisaLixConfirmedTripDetailsViewModel(returnTripDetailsUseCase, returnTripDetailsUseCase2);
        }
      case 23:
        {
          // MisaLix home is the only case that uses both the return-trip and the rental
          // repositories, plus the component's SavedStateHandle.
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ReturnTripListUseCase returnTripListUseCase = new ReturnTripListUseCase(returnTripRepository);
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          SavedStateHandle savedStateHandle = componentImpl.savedStateHandle;
          return new MisaLixHomeViewModel(returnTripListUseCase, rentalTripUseCase, savedStateHandle);
        }
      case 24:
        {
          AppComponent rootComponent = componentImpl.appComponent;
          // Same chain as case 16, without the rental trip use case.
          PlacesApi placesApi = (PlacesApi) rootComponent.placesApiProvider.get();
          app.mapping.MultiModeMapper placeMapper = new app.mapping.MultiModeMapper(24);
          CoroutineRunner coroutineRunner = rootComponent.provideCoroutineRunner();
          PlacesRepository placesRepository = new PlacesRepository(placesApi, placeMapper, coroutineRunner);
          PlaceSearchUseCase placeSearchUseCase = new PlaceSearchUseCase(placesRepository);
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module);
          java.util.Objects.requireNonNull(context);
          return new MisaLixPickDropLocationViewModel(placeSearchUseCase, context);
        }
      case 25:
        {
          ReturnTripRepository returnTripRepository = AppComponent.provideNotificationRepository(componentImpl.appComponent);
          ReturnTripListUseCase returnTripListUseCase = new ReturnTripListUseCase(returnTripRepository);
          // Cases 25, 27 and 29 each create a new PageLoader, so no two view models share a
          // paginator.
          app.paging.PageLoader listPaginator = new app.paging.PageLoader();
          return new MisaLixTripHistoryViewModel(returnTripListUseCase, listPaginator);
        }
      case 26:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          return new MisaLixVehicleDetailsViewModel(rentalDetailsUseCase);
        }
      case 27:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          PageLoader listPaginator = new PageLoader();
          return new RentalSeeAllRatingsViewModel(rentalTripUseCase, listPaginator);
        }
      case 28:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          return new RentalTripDetailsViewModel(rentalTripUseCase);
        }
      case 29:
        {
          ShapeStateHolder commonRepository = AppComponent.provideCommonRepository(componentImpl.appComponent);
          SessionHolderA commonDataUseCase = new SessionHolderA(commonRepository);
          PageLoader listPaginator = new PageLoader();
          return new RentalTripHistoryViewModel(commonDataUseCase, listPaginator);
        }
      case 30:
        {
          // Six provideLocationRepository calls produce six use cases; they are passed as details,
          // three payment, trip, details, matching the constructor's parameter order.
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          AppComponent rootComponent = componentImpl.appComponent;
          RentalRepository rentalRepository2 = AppComponent.provideLocationRepository(rootComponent);
          RentalPaymentUseCase rentalPaymentUseCase = new RentalPaymentUseCase(rentalRepository2);
          RentalRepository rentalRepository3 = AppComponent.provideLocationRepository(rootComponent);
          RentalPaymentUseCase rentalPaymentUseCase2 = new RentalPaymentUseCase(rentalRepository3);
          RentalRepository rentalRepository4 = AppComponent.provideLocationRepository(rootComponent);
          RentalPaymentUseCase rentalPaymentUseCase3 = new RentalPaymentUseCase(rentalRepository4);
          RentalRepository rentalRepository5 = AppComponent.provideLocationRepository(rootComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository5);
          RentalRepository rentalRepository6 = AppComponent.provideLocationRepository(rootComponent);
          RentalDetailsUseCase rentalDetailsUseCase2 = new RentalDetailsUseCase(rentalRepository6);
          return new RentalTripRequestReviewViewModel(rentalDetailsUseCase, rentalPaymentUseCase, rentalPaymentUseCase2, rentalPaymentUseCase3, rentalTripUseCase, rentalDetailsUseCase2);
        }
      case 31:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          return new RentalTripRequestViewModel(rentalTripUseCase);
        }
      case 32:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          WelneLiaRepository welneLiaRepository = new WelneLiaRepository(rentalRepository, responseMapper, 1);
          return new RentalWelneLiaViewModel(welneLiaRepository);
        }
      case 33:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalTripUseCase rentalTripUseCase = new RentalTripUseCase(rentalRepository);
          // Preferences come from providePreferences, a different AppComponent method from the
          // providePreference used for MainActivity and NotificationService; cases 33 and 37 use
          // it.
          PreferenceStore appPreferences = appComponent.providePreferences();
          return new RentalVehicleChoiceViewModel(rentalTripUseCase, appPreferences);
        }
      case 34:
        {
          RentalRepository rentalRepository = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalDetailsUseCase rentalDetailsUseCase = new RentalDetailsUseCase(rentalRepository);
          RentalRepository rentalRepository2 = AppComponent.provideLocationRepository(componentImpl.appComponent);
          RentalPaymentUseCase rentalPaymentUseCase = new RentalPaymentUseCase(rentalRepository2);
          // Arguments follow the constructor's order, payment then details, the reverse of
          // creation order.
          return new RentalVehicleDetailsViewModel(rentalPaymentUseCase, rentalDetailsUseCase);
        }
      case 35:
        {
          RewardsRepository rewardsRepository = AppComponent.provideUserRetrofit(componentImpl.appComponent);
          CacheHolder leaderboardUseCase = new CacheHolder(rewardsRepository);
          return new RewardsLeaderboardViewModel(leaderboardUseCase);
        }
      case 36:
        {
          RewardsRepository rewardsRepository = AppComponent.provideUserRetrofit(componentImpl.appComponent);
          CacheHolder repositoryUseCase = new CacheHolder(rewardsRepository);
          RewardsRepository rewardsRepository2 = AppComponent.provideUserRetrofit(componentImpl.appComponent);
          CacheHolder rewardPointsUseCase = new CacheHolder(rewardsRepository2);
          return new RewardsViewModel(repositoryUseCase, rewardPointsUseCase);
        }
      case 37:
        {
          PreferenceStore appPreferences = appComponent.providePreferences();
          AuthRepository authRepository = AppComponent.provideAuthRepository(componentImpl.appComponent);
          // Only this case declares RepositoryUseCase with a type argument; erasure makes it the
          // same kind of object at runtime as the raw uses elsewhere.
          RepositoryUseCase<AuthRepository> repositoryUseCase = new RepositoryUseCase<>(authRepository, 2);
          return new SplashViewModel(appPreferences, repositoryUseCase);
        }
      case 38:
        {
          // OTP verification takes a RepositoryUseCase and two AuthUseCase objects with trailing 0
          // and 2, each over its own provideAuthRepository call and, for the use cases, its own
          // ResponseMapper.
          AuthRepository authRepository = AppComponent.provideAuthRepository(componentImpl.appComponent);
          RepositoryUseCase repositoryUseCase = new RepositoryUseCase(authRepository, 2);
          AppComponent rootComponent = componentImpl.appComponent;
          AuthRepository authRepository2 = AppComponent.provideAuthRepository(rootComponent);
          ResponseMapper responseMapper = new ResponseMapper(29);
          AuthUseCase authUseCase = new AuthUseCase(authRepository2, responseMapper, 0);
          AuthRepository authRepository3 = AppComponent.provideAuthRepository(rootComponent);
          ResponseMapper responseMapper2 = new ResponseMapper(29);
          AuthUseCase authUseCase2 = new AuthUseCase(authRepository3, responseMapper2, 2);
          return new VerifyOtpViewModel(repositoryUseCase, authUseCase, authUseCase2);
        }
      default:
        // Reached for any id outside 0 to 38; the id becomes the error message, so id 39 gives the
        // message 39.
        throw new AssertionError(id);
    }
  }
}
