/*
 * Base fragment that builds one ComponentManager on demand and gives out contexts wrapped in
 * ComponentContextWrapper. Both onAttach overloads create the cached wrapper and, once only
 * through the injected flag, cast the generated component to FragmentEntryPoint. getContext
 * returns the cached wrapper, while onGetLayoutInflater clones the inflater around a fresh
 * wrapper. View-model factories pass through ImageLoader.wrapFactory. The Activity overload
 * rejects a second attach to a different activity.
 */
package app.verifyotp.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.cyteto.verifyotp.VerifyOtpFragment;
import androidx.viewbinding.ViewBinding;
import app.image.ImageLoader;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;

public abstract class HiltVerifyOtpFragment <V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public HiltVerifyOtpFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets a thread skip the lock once the manager
        // exists, and the second null check under the lock keeps two racing threads from both
        // creating one.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After the host context is gone this returns null, unless the fix flag was read as
        // disabled, in which case the wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            // The flag is read only when the wrapper is first built and is not refreshed on later
            // attaches.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, so the flag limits the component cast to
        // the first.
        if (!injected) {
            injected = true;
            // Injection does nothing here; the casts only check the component and fragment types.
            FragmentEntryPoint entry = (FragmentEntryPoint) generatedComponent();
            VerifyOtpFragment fragment = ((VerifyOtpFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a new ComponentContextWrapper rather than reusing the cached
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach the wrapper is still null, so the check passes; later it must find
        // the same activity as before.
        StateChecks.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Injection does nothing here; the casts only check the component and fragment types.
            FragmentEntryPoint entry = (FragmentEntryPoint) generatedComponent();
            VerifyOtpFragment fragment = ((VerifyOtpFragment) this);
        }
    }
}
