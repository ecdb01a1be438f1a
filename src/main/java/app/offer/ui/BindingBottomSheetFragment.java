/*
 * Gives the offer details sheet the same setup as the offer fragment: a component built lazily
 * behind a lock, a context wrapper tied to it, and injection performed once. Both attach overloads
 * run ensureComponentContext and then injectOnce, in that order. getContext and
 * onGetLayoutInflater then expose wrappers bound to this sheet.
 */
package app.offer.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingDialogFragment;
import androidx.viewbinding.ViewBinding;
import checks.StateChecks;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.ActivityInjector;
import app.image.ImageLoader;
import app.locator.ServiceLocator;

import com.cyteto.offer.OfferDetailsBottomSheet;

/**
 * Base class for the offer details bottom sheet. Wraps the fragment context for its component
 * and injects the sheet once when it is attached.
 */
public abstract class BindingBottomSheetFragment<V extends ViewBinding> extends BaseBindingDialogFragment<V> implements ComponentProvider {
    /**
     * Published through volatile so that threads skipping the lock still see a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContext;
    /**
     * Becomes true on the first injectOnce and is not reset here, so a second attach does not
     * inject again.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    /**
     * The first null check avoids locking on every call, and the second check, inside the lock,
     * keeps two threads from each building a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The state check throws when an existing wrapper unwraps to an activity other than the new
     * one.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if somehow the Activity is updated:
        StateChecks.checkState(componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity
                ,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    /**
     * Every call wraps a clone of the parent inflater, so views inflated here get a context bound
     * to this sheet.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    /**
     * Only the first call acts, fixing both the wrapper and the flag from the context available
     * then.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The cast means only an OfferDetailsBottomSheet instance gets past here; the only field
     * filled is imageBaseUrl, with a fixed string.
     */
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            BindingBottomSheetFragment<?> self = this;
            OfferDetailsBottomSheet bottomSheet = ((OfferDetailsBottomSheet) self);
            ServiceLocator serviceLocatorComponent = ((ActivityInjector) injector).appComponent.serviceLocator;
            bottomSheet.imageBaseUrl = "https://storage.app.example/";
        }
    }

    /**
     * Returns null when the base context is gone, unless the flag captured in
     * ensureComponentContext is true.
     */
    @Override
    public final Context getContext() {
        Context context = super.getContext();
        if (context == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
