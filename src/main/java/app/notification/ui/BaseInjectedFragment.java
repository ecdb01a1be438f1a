/*
 * Fragment base that supplies Hilt component access: a lazily built ComponentManager, a context
 * wrapper created on first need, a layout inflater cloned into a wrapping context, and a
 * view-model factory passed through ImageLoader.wrapFactory. Both onAttach overloads set up the
 * wrapper and, on the first attach only, fill sharedPref on the NotificationFragment from the
 * component.
 */
package app.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

import com.cyteto.notification.NotificationFragment;

import components.ComponentProvider;

import app.di.ActivityInjector;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import app.image.ImageLoader;

public abstract class BaseInjectedFragment<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check under componentLock keeps two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the fix flag is set; that flag is only
        // assigned in initComponentContext, so it is false before the first wrapper is built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The wrapper and the flag are computed once, and later calls, even after a new attach,
        // keep the first values.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Dependencies are injected only on the first attach.
        if (!this.injected) {
            this.injected = true;
            ((NotificationFragment) this).sharedPref = ((ActivityInjector) generatedComponent()).appComponent.provideSharedPref();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the parent inflater instead of reusing
        // componentContext.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // A first attach or a repeat attach to the same activity passes; attaching to a different
        // activity fails the state check.
        StateChecks.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((NotificationFragment) this).sharedPref = ((ActivityInjector) generatedComponent()).appComponent.provideSharedPref();
        }
    }
}
