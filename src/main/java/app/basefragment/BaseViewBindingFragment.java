/*
 * Builds a per-fragment component through ComponentManager and gives callers and inflated views a
 * ComponentContextWrapper around the host context instead of the bare host. Each onAttach overload
 * lets the parent attach first, then creates the wrapper once and runs a one-time injection step
 * that asks generatedComponent() for the component. getContext() and onGetLayoutInflater() both
 * hand out wrappers tied to this fragment, and all paths share the one lazily built
 * ComponentManager.
 */
package app.basefragment;

import app.rental.base.RentalBindingFragment;

import checks.StateChecks;

import dagger.hilt.android.flags.FragmentGetContextFix;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cyteto.triphistory.TripHistoryHostFragment;

import app.image.ImageLoader;

import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindingFragment<V extends ViewBinding> extends RentalBindingFragment<V> implements components.ComponentProvider {

    /**
     * Created at most once by generatedComponent(); volatile so a thread that sees it non-null
     * also sees the fully built manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Holds off on creating the ContextWrapper until it is needed.
    public ComponentContextWrapper contextWrapper;

    // When set, getContext() keeps returning the wrapper even if the host context is gone.
    public boolean disableGetContextFix;

    public boolean injected = false;

    public BaseViewBindingFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager is set, and
        // the second check stops two threads that both saw null from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Before attach the host context is null, and unless the flag says the fix is off, callers
        // get null rather than a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The parent attach runs first so super.getContext() is non-null when the wrapper and flag
        // are built from it.
        super.onAttach(context);
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new wrapper, so views inflated by this fragment
        // get the component context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the new activity must be the one it was built on, so moving from
        // activity A to B fails the check.
        boolean hasContext = contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity;
        StateChecks.checkState(
                hasContext,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    private void injectIfNecessary() {
        if (!injected) {
            // Set before the work so a second onAttach path or a repeat attach skips it.
            injected = true;
            Object injectable = generatedComponent();

            TripHistoryHostFragment fragment = (TripHistoryHostFragment) this;

            // Nothing is injected; this only fails fast when the component is missing.
            injectable.getClass();

        }
    }
}
