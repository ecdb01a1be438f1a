/*
 * A fragment base that supplies a dependency-injection component and wraps its context and layout
 * inflater in ComponentContextWrapper. The component manager is created lazily under
 * double-checked locking and is first requested on attach. The context wrapper is built once, on
 * the first attach or getContext call, and reused afterwards.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import app.image.ImageLoader;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;

import com.cyteto.reward_point_history.RewardPointHistoryFragment;

public abstract class HiltFragmentBase<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider
{
    public ComponentContextWrapper componentContext;
    public boolean             disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the first attach request the component only once, whichever onAttach overload runs
     * first.
     */
    public boolean             injected = false;

    @Override
    public final Object generatedComponent()
    {
        if (generatedComponentManager == null)
            synchronized (componentLock)
            {
                if (generatedComponentManager == null)
                    generatedComponentManager = new ComponentManager(this);
            }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Once a wrapper exists, attaching to a different activity fails, because the cached
        // componentContext is never rebuilt.
        StateChecks.checkState(
                componentContext == null
                        || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }

    @Override
    public final Context getContext()
    {
        // When the fragment has no host context, this returns null unless the fix is disabled. In
        // that case the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) return null;
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext()
    {
        // Runs only once, so later calls keep the first wrapper and flag even if the host context
        // changes.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("RestrictTo")
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater, separate from componentContext.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
