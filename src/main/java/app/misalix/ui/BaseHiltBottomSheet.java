/*
 * Base dialog fragment that lazily creates a dependency component and a wrapped context, and fills
 * the review bottom sheet's Gson field on first attach. generatedComponent builds a single
 * ComponentManager that is shared across threads. Both onAttach overloads create the wrapped
 * context once and inject once, guarded by the injected flag. The Activity overload also checks
 * that a repeated attach uses the same activity.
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

import app.base.BaseBindingDialogFragment;
import app.json.GsonProvider;

import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet;

public abstract class BaseHiltBottomSheet<V extends ViewBinding> extends BaseBindingDialogFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Returns null while the fragment is detached, unless the flag read at first init says to
        // keep returning the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Subclasses must be MisaLixReviewBottomSheet, because injection casts this object to
            // that type before setting its Gson.
            MisaLixReviewBottomSheet bottomSheet = (MisaLixReviewBottomSheet) this;
            bottomSheet.gson = GsonProvider.createGson();
        }
    }

    public final void initComponentContext() {
        // The wrapper is built once per instance, and the flag is read from the base context at
        // that moment and never refreshed on later attaches.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment, so inflated views get a
        // context linked to its component.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach. Otherwise the activity found from the
        // existing wrapper must be the one attaching now, or checkState fails with the message.
        StateChecks.checkState(
                componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            MisaLixReviewBottomSheet bottomSheet = (MisaLixReviewBottomSheet) this;
            bottomSheet.gson = GsonProvider.createGson();
        }
    }
}
