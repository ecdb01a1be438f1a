/*
 * Holds one view model provider per supported view model and exposes them to Hilt as a map keyed
 * by view model class name. The constructor gives the providers the ids 0 to 38, and each id picks
 * the matching case in ViewModelFactory.get(); getHiltViewModelMap then pairs providers with names
 * from ViewModelKeys purely by position. Constructing this class only stores references, so no
 * view model or repository exists until some provider's get() runs. Every view model it builds
 * that takes a SavedStateHandle receives the one handle given here.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  public final AppComponent appComponent;

  /**
   * Read only by ViewModelFactory cases 1, 7, 9 and 23 (home, menu, offer and MisaLix home), which
   * pass this exact object to their view models.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field holds a ViewModelFactory bound to this component; its id must equal both
   * its position in the getHiltViewModelMap array and the position of its class name in
   * ViewModelKeys.viewModelClassNames().
   */
  public final ViewModelFactory helpViewModelProvider;

  public final ViewModelFactory homeViewModelProvider;

  public final ViewModelFactory insurancePolicyViewModelProvider;

  public final ViewModelFactory interCityPaymentCheckoutViewModelProvider;

  public final ViewModelFactory interCityTransactionHistoryViewModelProvider;

  public final ViewModelFactory loginViewModelProvider;

  public final ViewModelFactory managePaymentViewModelProvider;

  public final ViewModelFactory menuViewModelProvider;

  public final ViewModelFactory notificationViewModelProvider;

  public final ViewModelFactory offerViewModelProvider;

  public final ViewModelFactory pointHistoryViewModelProvider;

  public final ViewModelFactory profileUpdateViewModelProvider;

  public final ViewModelFactory promoCodeViewModelProvider;

  public final ViewModelFactory registrationViewModelProvider;

  public final ViewModelFactory rentalBiddingViewModelProvider;

  public final ViewModelFactory quaveRexViewModelProvider;

  public final ViewModelFactory bellaRiaPickerViewModelProvider;

  public final ViewModelFactory rentalPartnerProfileViewModelProvider;

  public final ViewModelFactory rentalPaymentDetailsViewModelProvider;

  public final ViewModelFactory misaLixBidDetailsViewModelProvider;

  public final ViewModelFactory misaLixBidSubmissionViewModelProvider;

  public final ViewModelFactory misaLixCompetedTripDetailsViewModelProvider;

  public final ViewModelFactory misaLixConfirmedTripDetailsViewModelProvider;

  public final ViewModelFactory misaLixHomeViewModelProvider;

  public final ViewModelFactory misaLixPickDropLocationViewModelProvider;

  public final ViewModelFactory misaLixTripHistoryViewModelProvider;

  public final ViewModelFactory misaLixVehicleDetailsViewModelProvider;

  public final ViewModelFactory rentalSeeAllRatingsViewModelProvider;

  public final ViewModelFactory rentalTripDetailsViewModelProvider;

  public final ViewModelFactory rentalTripHistoryViewModelProvider;

  public final ViewModelFactory rentalTripRequestReviewViewModelProvider;

  public final ViewModelFactory rentalTripRequestViewModelProvider;

  public final ViewModelFactory rentalWelneLiaViewModelProvider;

  public final ViewModelFactory rentalVehicleChoiceViewModelProvider;

  public final ViewModelFactory rentalVehicleDetailsViewModelProvider;

  public final ViewModelFactory rewardsLeaderboardViewModelProvider;

  public final ViewModelFactory rewardsViewModelProvider;

  public final ViewModelFactory splashViewModelProvider;

  public final ViewModelFactory verifyOtpViewModelProvider;

  /**
   * Kept only so getHiltViewModelMap can build a ViewModelKeys to read the class-name list.
   */
  public final ViewModelModule viewModelModule;

  public ViewModelComponent(AppComponent appComponent,
      ViewModelModule viewModelModule, SavedStateHandle savedStateHandleParam) {
    this.viewModelModule = viewModelModule;

    // appComponent and savedStateHandle are set before any factory is created, since each factory
    // receives this and reads both fields whenever its get() runs.
    this.appComponent = appComponent;
    this.savedStateHandle = savedStateHandleParam;
    // Example: id 0 makes get() run case 0 and return a HelpViewModel; id 38 on the last line runs
    // case 38 and returns a VerifyOtpViewModel. Changing an id here without moving its case builds
    // the wrong view model under this field's name.
    helpViewModelProvider = new ViewModelFactory(appComponent, this, 0);
    homeViewModelProvider = new ViewModelFactory(appComponent, this, 1);
    insurancePolicyViewModelProvider = new ViewModelFactory(appComponent, this, 2);
    interCityPaymentCheckoutViewModelProvider = new ViewModelFactory(appComponent, this, 3);
    interCityTransactionHistoryViewModelProvider = new ViewModelFactory(appComponent, this, 4);
    loginViewModelProvider = new ViewModelFactory(appComponent, this, 5);
    managePaymentViewModelProvider = new ViewModelFactory(appComponent, this, 6);
    menuViewModelProvider = new ViewModelFactory(appComponent, this, 7);
    notificationViewModelProvider = new ViewModelFactory(appComponent, this, 8);
    offerViewModelProvider = new ViewModelFactory(appComponent, this, 9);
    pointHistoryViewModelProvider = new ViewModelFactory(appComponent, this, 10);
    profileUpdateViewModelProvider = new ViewModelFactory(appComponent, this, 11);
    promoCodeViewModelProvider = new ViewModelFactory(appComponent, this, 12);
    registrationViewModelProvider = new ViewModelFactory(appComponent, this, 13);
    rentalBiddingViewModelProvider = new ViewModelFactory(appComponent, this, 14);
    quaveRexViewModelProvider = new ViewModelFactory(appComponent, this, 15);
    bellaRiaPickerViewModelProvider = new ViewModelFactory(appComponent, this, 16);
    rentalPartnerProfileViewModelProvider = new ViewModelFactory(appComponent, this, 17);
    rentalPaymentDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 18);
    misaLixBidDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 19);
    misaLixBidSubmissionViewModelProvider = new ViewModelFactory(appComponent, this, 20);
    misaLixCompetedTripDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 21);
    misaLixConfirmedTripDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 22);
    misaLixHomeViewModelProvider = new ViewModelFactory(appComponent, this, 23);
    misaLixPickDropLocationViewModelProvider = new ViewModelFactory(appComponent, this, 24);
    misaLixTripHistoryViewModelProvider = new ViewModelFactory(appComponent, this, 25);
    misaLixVehicleDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 26);
    rentalSeeAllRatingsViewModelProvider = new ViewModelFactory(appComponent, this, 27);
    rentalTripDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 28);
    rentalTripHistoryViewModelProvider = new ViewModelFactory(appComponent, this, 29);
    rentalTripRequestReviewViewModelProvider = new ViewModelFactory(appComponent, this, 30);
    rentalTripRequestViewModelProvider = new ViewModelFactory(appComponent, this, 31);
    rentalWelneLiaViewModelProvider = new ViewModelFactory(appComponent, this, 32);
    rentalVehicleChoiceViewModelProvider = new ViewModelFactory(appComponent, this, 33);
    rentalVehicleDetailsViewModelProvider = new ViewModelFactory(appComponent, this, 34);
    rewardsLeaderboardViewModelProvider = new ViewModelFactory(appComponent, this, 35);
    rewardsViewModelProvider = new ViewModelFactory(appComponent, this, 36);
    splashViewModelProvider = new ViewModelFactory(appComponent, this, 37);
    verifyOtpViewModelProvider = new ViewModelFactory(appComponent, this, 38);
  }

  /** The view model providers by class name, in the order of ViewModelKeys.viewModelClassNames(). */
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Built fresh on every call; a HashMap is enough because Hilt looks providers up by name, so
    // the map's own iteration order carries no meaning.
    Map<String, Provider<ViewModel>> map = new HashMap<>();
    // This array must list the providers in exactly the order of
    // ViewModelKeys.viewModelClassNames(); both hold 39 entries, and adding a view model means
    // inserting it at the same position in both lists and giving it the matching id.
    ViewModelFactory[] providers = {helpViewModelProvider, homeViewModelProvider, insurancePolicyViewModelProvider,
        interCityPaymentCheckoutViewModelProvider, interCityTransactionHistoryViewModelProvider, loginViewModelProvider,
        managePaymentViewModelProvider, menuViewModelProvider, notificationViewModelProvider, offerViewModelProvider,
        pointHistoryViewModelProvider, profileUpdateViewModelProvider, promoCodeViewModelProvider, registrationViewModelProvider,
        rentalBiddingViewModelProvider, quaveRexViewModelProvider, bellaRiaPickerViewModelProvider, rentalPartnerProfileViewModelProvider,
        rentalPaymentDetailsViewModelProvider, misaLixBidDetailsViewModelProvider, misaLixBidSubmissionViewModelProvider,
        misaLixCompetedTripDetailsViewModelProvider, misaLixConfirmedTripDetailsViewModelProvider, misaLixHomeViewModelProvider,
        misaLixPickDropLocationViewModelProvider, misaLixTripHistoryViewModelProvider, misaLixVehicleDetailsViewModelProvider,
        rentalSeeAllRatingsViewModelProvider, rentalTripDetailsViewModelProvider, rentalTripHistoryViewModelProvider,
        rentalTripRequestReviewViewModelProvider, rentalTripRequestViewModelProvider, rentalWelneLiaViewModelProvider,
        rentalVehicleChoiceViewModelProvider, rentalVehicleDetailsViewModelProvider, rewardsLeaderboardViewModelProvider,
        rewardsViewModelProvider, splashViewModelProvider, verifyOtpViewModelProvider};
    int i = 0;
    // Pairs names and providers by index. The name set is a LinkedHashSet, so it iterates in the
    // order the names were written; for example the fifth name,
    // InterCityTransactionHistoryViewModel, meets providers[4], whose id 4 builds that same view
    // model. A name list longer than the array would throw ArrayIndexOutOfBoundsException, and a
    // duplicated name would be dropped by the set and shift every later pairing.
    for (String name : new ViewModelKeys(appComponent, viewModelModule).viewModelClassNames()) {
      // ViewModelFactory is a Provider<Object>, so it is widened to Provider<?> and then cast
      // unchecked; the objects it returns are used by Hilt as ViewModel instances.
      map.put(name, (Provider<ViewModel>) (Provider<?>) providers[i++]);
    }
    // Holds one entry per name, 39 in all.
    return map;
  }

  @Override
  public Map<String, Object> getHiltViewModelAssistedMap() {
    // No view model here is built with assisted injection, so the assisted map is always empty.
    return Collections.emptyMap();
  }
}
