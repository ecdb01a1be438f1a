/*
 * Base fragment that creates a dependency-injection component on demand for the manage-payment
 * screen and uses it to fill the screen's fields once on attach. Both onAttach overloads wrap the
 * host context in a ComponentContextWrapper and then inject; getContext and the layout inflater
 * hand out that wrapper instead of the raw context. Injection reads the network config and
 * preferences from the component and casts this to ManagePaymentFragment, so only that subclass
 * can use this base.
 */
package app.diffcallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;
import androidx.viewbinding.ViewBinding;
import checks.StateChecks;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.ActivityInjector;
import app.locator.ServiceLocator;
import viewmodelfactory.ViewModelFactories;
import com.cyteto.managepayment.ManagePaymentFragment;

public abstract class ManagePaymentFragmentBase<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once set, and
        // the second null check inside the lock stops two threads from each creating a
        // ComponentManager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Context setup comes before injection; both calls do nothing on later attaches because
        // each checks its own field first.
        this.initComponentContext();
        this.injectFragment();
    }

    public final void initComponentContext() {
        // Runs once: after the wrapper exists, later calls keep it and the flag read alongside it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            // The flag is read from the raw superclass context, not the wrapper; getContext
            // consults it.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so view models for this fragment are created
        // through the injection factories.
        ViewModelProvider.Factory factory = ViewModelFactories.forFragment(this,
                super.getDefaultViewModelProviderFactory());
        return factory;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // Fails when a fragment already wrapped for one activity is attached to another; the first
        // attach passes because the wrapper is still null.
        StateChecks.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectFragment();
    }

    @Override
    public final Context getContext() {
        // Before attaching there is no context, unless the get-context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            // Otherwise the wrapper is built on first use, so callers get the wrapper rather than
            // the host's raw context.
            this.initComponentContext();
            return this.componentContext;
        }
    }

    public final void injectFragment() {
        // The flag makes injection one-shot, since both onAttach overloads call this method.
        if (!this.injected) {
            this.injected = true;
            Object component = this.generatedComponent();
            // The cast ties this base to ManagePaymentFragment; any other subclass throws
            // ClassCastException here.
            ManagePaymentFragment managePaymentFragmentInject = (ManagePaymentFragment) this;
            ServiceLocator networkConfig = ((ActivityInjector) component).appComponent.networkConfig;
            // The regex strips a single trailing slash from the configured base URL before it is
            // stored.
            managePaymentFragmentInject.baseUrlSelectedForQr = ((config.NetworkConfig) networkConfig).baseUrl("https://qrpayment.payments.example/").replaceAll("/$", "");

            managePaymentFragmentInject.sharedPref = ((ActivityInjector) component).appComponent.providePreferences();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper around the superclass inflater, so views inflated
        // here see the wrapped context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
