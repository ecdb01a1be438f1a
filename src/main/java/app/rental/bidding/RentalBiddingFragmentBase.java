/*
 * Gives the bidding fragment a lazily built dependency component and a context wrapper around its
 * host, and fills its fields from that component when it attaches. Both onAttach overloads run
 * initComponentManager and then injectMembers. getContext and onGetLayoutInflater hand out
 * ComponentContextWrapper instances, so code using the fragment's context or inflater reaches the
 * component. The component, the wrapper and the injected flag are shared state that these paths
 * create once and then reuse.
 */
package app.rental.bidding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.rental.base.RentalBindingFragment;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.ActivityInjector;
import app.json.GsonProvider;
import androidx.viewbinding.ViewBinding;
import com.cyteto.biding.RentalBiddingFragment;
import components.ComponentProvider;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import app.image.ImageLoader;

public abstract class RentalBiddingFragmentBase<V extends ViewBinding> extends RentalBindingFragment<V> implements ComponentProvider {
    /**
     * Built once by initComponentManager around the host context; getContext returns this wrapper
     * instead of the raw context.
     */
    public ComponentContextWrapper componentManager;

    /**
     * Read from FragmentGetContextFix when the wrapper is first built; while false, getContext
     * returns null once the host context is gone.
     */
    public boolean disableGetContextFix;

    // Created lazily under componentLock.
    public volatile ComponentManager component;
    public final Object componentLock = new Object();

    // Set once the members have been injected.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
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
        // Before initComponentManager has run, the flag is still false, so a detached fragment
        // yields null here rather than a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both as they
        // are.
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's injected fields, only on the first call.
    public final void injectMembers() {
        if (!injected) {
            // Set before the assignments, so repeated calls from either onAttach overload inject
            // at most once.
            injected = true;
            Object rentalBiddingComponent = generatedComponent();
            // Assumes the concrete subclass is RentalBiddingFragment and the component is an
            // ActivityInjector; otherwise a ClassCastException is thrown.
            RentalBiddingFragment rentalBiddingFragment = (RentalBiddingFragment) this;

            ActivityInjector appComponentInjector = (ActivityInjector) rentalBiddingComponent;

            rentalBiddingFragment.listAdapter = appComponentInjector.appComponent.providePreference();
            rentalBiddingFragment.gson = GsonProvider.createGson();
            rentalBiddingFragment.imageBaseUrl = "https://storage.example/";
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's setup while giving the inflated views the component-aware
        // context.
        return inflater.cloneInContext(
                new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the activity now attaching; reattaching the fragment
        // to a different activity fails this check with the message below.
        StateChecks.checkState(
                componentManager == null
                        || ComponentManager.unwrapActivity(
                        componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The null check in initComponentManager and the injected flag make this a no-op if the
        // other overload already ran.
        initComponentManager();
        injectMembers();
    }
}
