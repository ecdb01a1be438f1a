/*
 * Base for a view-binding progress fragment that builds its dependency component lazily and wraps
 * its context and layout inflater in ComponentContextWrapper. It also injects the LoginFragment
 * subclass on first attach. Both onAttach overloads run ensureComponentContext before the guarded
 * injection block. That block calls generatedComponent, which creates the ComponentManager under
 * componentLock on first use. The injected flag limits injection to one run per instance,
 * whichever overload fires first.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.base.BaseProgressBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import checks.StateChecks;
import components.ComponentProvider;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodelfactory.ViewModelFactories;
import app.di.ActivityInjector;
import app.json.GsonProvider;
import com.cyteto.login.LoginFragment;

public abstract class LoginFragmentBase<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * written by another thread. The second check under the lock stops two threads from each
     * creating one.
     */
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // While the host context is null this returns null, unless the flag read in
        // ensureComponentContext turned that behaviour off. Otherwise the cached wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built once from the first base context. Later attaches keep this wrapper, which is
            // why onAttach(Activity) compares the wrapper's activity with the new one.
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // Fills the fragment's dependencies once per instance.
        if (!this.injected) {
            // The flag is set before the work, so if a cast or lookup below throws, the instance
            // stays marked and injection does not run again.
            this.injected = true;
            Object component = this.generatedComponent();
            LoginFragment fragment = (LoginFragment)this;
            ActivityInjector injector = (ActivityInjector)component;
            fragment.sharedPref = injector.appComponent.provideSharedPref();
            GsonProvider.createGson();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a fresh ComponentContextWrapper around the inflater instead of reusing
        // componentContext, so views inflated here see that wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // A null wrapper on first attach counts as the same activity. A wrapper that resolves to a
        // different activity means the fragment outlived its first host, and the result goes to
        // StateChecks.checkState with the retained-fragment message.
        if (contextWrapper != null && ComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        StateChecks.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            Object component = this.generatedComponent();
            LoginFragment fragment = (LoginFragment)this;
            ActivityInjector injector = (ActivityInjector)component;
            fragment.sharedPref = injector.appComponent.provideSharedPref();
            GsonProvider.createGson();
        }

    }
}
