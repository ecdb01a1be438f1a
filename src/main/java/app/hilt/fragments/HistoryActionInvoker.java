/*
 * Wraps a callback on the trip history fragment as a no-argument function chosen by kind. Kind 0
 * passes RentalTripHistoryFragment.INSTANCE to the view model's onTripsChanged, and any other kind
 * asks the owner to refresh. It returns Unit.INSTANCE, as a Kotlin Function0 that yields nothing
 * must.
 */
package app.hilt.fragments;

import com.cyteto.triphistory.returntrip.MisaLixTripHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class HistoryActionInvoker implements Function0 {

  public final int kind;
  public final MisaLixTripHistoryFragment owner;

  public HistoryActionInvoker(MisaLixTripHistoryFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch(this.kind) {
      case 0:
        KProperty[] refs = MisaLixTripHistoryFragment.propertyRefs;
        ((MisaLixTripHistoryViewModel) this.owner.viewModelLazy.getValue()).onTripsChanged.invoke(
          RentalTripHistoryFragment.INSTANCE);
        break;
      case 1:
        this.owner.requestRefresh();
        break;
      default:
        this.owner.requestRefresh();
        break;
    }
    return Unit.INSTANCE;
  }
}
