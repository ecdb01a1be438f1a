/*
 * Base for a rental view-binding trip-details fragment that creates its dependency component on
 * demand and wraps its context and layout inflater in ComponentContextWrapper. It injects the
 * RentalConfirmedTripDetailsFragment subclass once. Either onAttach overload first ensures the
 * cached wrapper exists, then calls injectFragment. injectFragment pulls the component through
 * generatedComponent, which builds the ComponentManager under componentLock the first time.
 * Subclasses receive view setup through initViews.
 */
package app.rental.tripdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.rental.base.RentalBindingFragment;
import app.di.ActivityInjector;
import app.json.GsonProvider;
import app.locator.ServiceLocator;
import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment;

public abstract class ConfirmedTripDetailsFragmentBase<V extends androidx.viewbinding.ViewBinding> extends RentalBindingFragment<V> implements components.ComponentProvider {
    public managers.ComponentContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it outside the lock; the re-check inside the lock
     * keeps creation to one manager.
     */
    public volatile managers.ComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /** Builds the screen once its binding exists (the base's initViews). */
    public abstract void loadTripDetails();

    @Override
    public void initViews() {
        this.loadTripDetails();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new managers.ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned while the host context is null, unless disableGetContextFix was set
        // when the wrapper was built. Otherwise the one cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.image.ImageLoader.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new managers.ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies once per instance.
    public final void injectFragment() {
        if (!this.injected) {
            // Set before the casts, so a throw below leaves the instance marked and the second
            // onAttach overload will not retry.
            this.injected = true;
            Object component = this.generatedComponent();
            // Requires this to be a RentalConfirmedTripDetailsFragment and the component an
            // ActivityInjector; either mismatch throws ClassCastException.
            RentalConfirmedTripDetailsFragment fragment = (RentalConfirmedTripDetailsFragment)this;
            ServiceLocator serviceLocator = ((ActivityInjector)component).appComponent.serviceLocator;
            fragment.imageBaseUrl = "https://storage.rides.example/";
            fragment.gson = GsonProvider.createGson();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made around the inflater on every call; the cached componentContext is
        // not reused here.
        return inflater.cloneInContext(new managers.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        managers.ComponentContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // With no wrapper yet, the attach counts as the same activity. Otherwise unwrapActivity on
        // the kept wrapper must return this activity, and the outcome goes to
        // StateChecks.checkState.
        if (contextWrapper != null && managers.ComponentManager.unwrapActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        checks.StateChecks.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectFragment();
    }
}
