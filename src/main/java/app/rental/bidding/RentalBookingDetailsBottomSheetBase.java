/*
 * Gives the booking-details bottom sheet a lazily created dependency component and a context
 * wrapper, and injects its fields once it attaches. onAttach, in either form, builds the wrapper
 * and then calls injectMembers. getContext and the cloned layout inflater expose the wrapper, so
 * code using the sheet's context reaches the component. The component, the wrapper and the
 * injected flag are each set up once and reused.
 */
package app.rental.bidding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.rental.base.RentalBindingSheet;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.ActivityInjector;
import androidx.viewbinding.ViewBinding;
import com.cyteto.biding.RentalBookingDetailsBottomSheet;
import components.ComponentProvider;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import app.locator.ServiceLocator;
import app.image.ImageLoader;

public abstract class RentalBookingDetailsBottomSheetBase<V extends ViewBinding> extends RentalBindingSheet<V> implements ComponentProvider {
    /**
     * Created on the first initComponentManager call and returned by getContext.
     */
    public ComponentContextWrapper componentManager;

    /**
     * Copied from FragmentGetContextFix alongside the wrapper; while false, getContext returns
     * null when the sheet has no host context.
     */
    public boolean disableGetContextFix;

    // Created lazily under componentLock.
    public volatile ComponentManager component;
    public final Object componentLock = new Object();

    // Set once the members have been injected.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read outside the lock plus the recheck inside it make sure only one
        // ComponentManager is ever stored.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    // Hands out the component-aware wrapper instead of the host context.
    @Override
    public final Context getContext() {
        // Until the wrapper has been built, the flag reads false, so a detached sheet returns
        // null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to ImageLoader, which supplies the factory actually used.
        return ImageLoader.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach comes first, so the host context exists when the wrapper captures it.
        initComponentManager();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive the component-aware wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        // Runs its body once; later calls leave the wrapper and the flag untouched.
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the sheet's injected fields, only on the first call.
    public final void injectMembers() {
        if (!injected) {
            // Flipped before any work, so both onAttach overloads together inject only once.
            injected = true;
            Object rentalBookingDetailsBottomSheetComponent = generatedComponent();
            // Both casts throw ClassCastException unless this is a RentalBookingDetailsBottomSheet
            // and the component is an ActivityInjector.
            RentalBookingDetailsBottomSheet rentalBookingDetailsBottomSheet = (RentalBookingDetailsBottomSheet) this;

            ActivityInjector appComponentInjector = (ActivityInjector) rentalBookingDetailsBottomSheetComponent;

            ServiceLocator serviceLocator = appComponentInjector.appComponent.serviceLocator;

            rentalBookingDetailsBottomSheet.apiBaseUrl = "https://storage.example/";
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper already bound to another activity fails this check, so the sheet cannot be
        // moved between activities.
        StateChecks.checkState(
                componentManager == null
                        || ComponentManager.unwrapActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentManager();
        injectMembers();
    }
}
