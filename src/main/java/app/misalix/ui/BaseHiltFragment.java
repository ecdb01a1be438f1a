/*
 * Base progress fragment that lazily creates a dependency component and a context wrapper, and
 * injects fields into the completed-trip details fragment. generatedComponent creates one
 * ComponentManager under a lock and reuses it afterwards. Both onAttach overloads call
 * initComponentContext and then injectOnce, so the wrapper and the injected fields are set up once
 * however many times the fragment attaches. The Activity overload also checks that a repeated
 * attach comes from the same activity.
 */
package app.misalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import viewmodelfactory.ViewModelFactories;

import app.base.BaseProgressBindingFragment;
import app.json.GsonProvider;

import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment;

public abstract class BaseHiltFragment<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContextWrapper;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new java.lang.Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check under the lock guarantees a single manager
        // even when two threads arrive at once.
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
        // While detached this returns null, unless the flag captured in initComponentContext says
        // to keep returning the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The wrapper and the flag are captured only on the first call; later attaches reuse them.
        if (componentContextWrapper == null) {
            componentContextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Sets the flag before filling the fields, so an attach through the other overload does not
     * rebuild Gson or the navigator. Subclasses must be MisaLixCompletedTripDetailsFragment
     * because of the cast.
     */
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            MisaLixCompletedTripDetailsFragment fragment =
                    (MisaLixCompletedTripDetailsFragment) this;
            fragment.uploadBaseUri = "https://storage.example/";
            fragment.gson = GsonProvider.createGson();
            fragment.navigator = new navigator.RentalReturnNavigator();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this fragment get a cloned inflater whose context wraps the original
        // inflater and this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeated attach, the activity behind the existing wrapper must match the new one,
        // otherwise checkState throws with this message.
        StateChecks.checkState(
                componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectOnce();
    }
}
