/*
 * Links a view-binding filter dialog fragment to a lazily created injection component and makes
 * its context, layout inflater and default view-model factory resolve through it. The first attach
 * wraps the parent context, records the context-fix flag and runs a one-time injection step. Both
 * attach paths share the same setup, and the injected flag keeps that step from repeating.
 */
package app.misalix.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingDialogFragment;
import checks.StateChecks;
import com.cyteto.returntriphome.MisaLixFilterBottomSheet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import components.ComponentProvider;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import androidx.viewbinding.ViewBinding;
import viewmodelfactory.ViewModelFactories;

public abstract class HiltFilterBottomSheetBase<V extends ViewBinding> extends BaseBindingDialogFragment<V> implements ComponentProvider {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Re-testing null inside the lock stops two racing threads from each creating a manager.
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
        // Detached fragments report a null context unless the fix was disabled when the wrapper
        // was first built; in that case the old wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Either overload may run, possibly both, so the flag limits this block to one run; the
        // casts throw ClassCastException if the component or subclass has another type.
        if (!this.injected) {
            this.injected = true;
            MisaLixFilterEntryPoint entryPoint = (MisaLixFilterEntryPoint) generatedComponent();
            MisaLixFilterBottomSheet fragment = (MisaLixFilterBottomSheet) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around the inflater on every call; componentContext is not reused.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = new ComponentContextWrapper(parentContext, this);
            // Read once, at the first initialization, and never refreshed.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // Passes on a first attach with no wrapper yet; fails when a retained fragment comes back
        // under a different activity.
        StateChecks.checkState(
                wrapper == null || ComponentManager.unwrap(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            MisaLixFilterEntryPoint entryPoint = (MisaLixFilterEntryPoint) generatedComponent();
            MisaLixFilterBottomSheet fragment2 = (MisaLixFilterBottomSheet) this;
        }
    }
}
