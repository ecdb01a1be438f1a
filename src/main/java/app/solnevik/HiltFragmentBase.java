/*
 * Fragment base that lazily builds a component manager and a wrapped context for itself, then sets
 * up its dependencies once on attach. Both onAttach overloads call initComponentManager before
 * injectFragment, so the wrapper exists before injection runs. getContext and the layout inflater
 * hand out ComponentContextWrapper instances tied to this fragment. generatedComponent creates its
 * ComponentManager on first use under componentManagerLock, and the default view-model factory is
 * wrapped through ImageLoader.wrapFactory.
 */
package app.solnevik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.rental.base.RentalBindingFragment;
import androidx.viewbinding.ViewBinding;
import checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentProvider;
import app.image.ImageLoader;

import com.cyteto.seeallreview.RentalSeeAllReviewFragment;

public abstract class HiltFragmentBase<V extends ViewBinding> extends RentalBindingFragment<V> implements ComponentProvider {
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager generatedComponentManager;
    public boolean injected;
    public final Object componentManagerLock = new Object();
    public ComponentContextWrapper componentManager;

    public HiltFragmentBase() {
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The check without the lock is for speed; the check inside the lock ensures that two
        // threads racing here create only one manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix not disabled, no context is reported instead of a
        // wrapper around null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ImageLoader.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // The wrapper is built only on the first call, so the disable flag is also read only once,
        // from the context present at that time.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    // Injects the fragment's dependencies once.
    public final void injectFragment() {
        // The flag turns repeat calls from either onAttach overload into no-ops.
        if (!this.injected) {
            this.injected = true;
            Object component = this.generatedComponent();
            RentalSeeAllReviewFragment fragment = (RentalSeeAllReviewFragment) this;
            fragment.imageBaseUrl = "https://storage.rental.example/";
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone of the inflater whose context is wrapped for this fragment, so
        // the views it inflates see the component context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // sameActivity is true when no wrapper exists yet or when the wrapper unwraps to this
        // activity; any other activity makes it false before checkState runs.
        if (this.componentManager != null && ComponentManager.unwrapActivity(this.componentManager) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        StateChecks.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectFragment();
    }
}
