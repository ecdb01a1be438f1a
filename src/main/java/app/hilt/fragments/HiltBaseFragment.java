/*
 * Supplies a binding fragment base that hands out a wrapped context and a lazily built component,
 * and fills in its fields once on attach. Both onAttach overloads call super first, then
 * ensureContext wraps the host context in a ComponentContextWrapper, then inject runs. getContext
 * and the layout inflater expose that wrapper instead of the raw context. componentManager is
 * built at most once across threads under componentLock, and componentContext and injected are set
 * on the first attach and kept after.
 */
package app.hilt.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;

import androidx.viewbinding.ViewBinding;

import checks.StateChecks;

import components.ComponentProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;


import app.image.ImageLoader;

import app.json.GsonProvider;


import managers.ComponentContextWrapper;
import managers.ComponentManager;

public abstract class HiltBaseFragment<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {

    /**
     * Created once by ensureContext and never cleared, so a later attach reuses the first wrapper.
     */
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Guards inject so that a second onAttach call does not set the fields again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach whose activity differs from the one found behind the existing
        // wrapper. On the first attach componentContext is still null and the check passes.
        StateChecks.checkState(
                componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is built, and
        // the second check inside the lock keeps two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context superContext = super.getContext();
        // While detached, super.getContext() is null, and unless the flag read in ensureContext
        // disables this, null is returned rather than the old wrapper.
        if (superContext == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper context makes views inflated by this fragment see
        // the component context rather than the plain host one.
        return superInflater.cloneInContext(new ComponentContextWrapper(superInflater, this));
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // super.getContext() is used here because this class's getContext calls ensureContext
            // and would recurse.
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's fields once, from the generated component.
    public final void inject() {
        if (!injected) {
            injected = true;
            MisaLixTripHistoryFragment fragment = (MisaLixTripHistoryFragment) this;
            fragment.gson = GsonProvider.createGson();
            fragment.imageBaseUrl = "https://storage.example/";
        }
    }
}
