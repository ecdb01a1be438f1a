/*
 * Gives a binding fragment a lazily built ComponentManager, a context wrapper that carries it, and
 * one-time field injection. Both onAttach overloads run initializeComponentContext before
 * injectOnce, so the wrapper exists before injection reads the component. getContext and
 * onGetLayoutInflater hand out that wrapper, so code using the fragment's context or its inflated
 * views reaches the component. A lock and a volatile field guard the manager's first creation
 * against concurrent calls.
 */
package app.bellaria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import app.rental.base.RentalBindingFragment;
import app.di.ActivityInjector;
import app.json.GsonProvider;
import com.cyteto.choose_places.BellaRiaPickerFragment;
import components.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

public abstract class HiltFragmentBase<V extends ViewBinding> extends RentalBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContextWrapper;
    public final Object componentLock = new Object();
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside stops two threads from each building one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        Object component = this.componentManager.generatedComponent();
        return component;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A wrapper left by an earlier attach must belong to this same activity; a first attach,
        // with no wrapper yet, always passes.
        if (this.componentContextWrapper != null && ComponentManager.findActivity(this.componentContextWrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        checks.StateChecks.checkState(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeComponentContext();
        this.injectOnce();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no base context, unless the flag read at wrapper
        // creation turned this behaviour off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component wrapper lets views inflated by this fragment reach
        // its component through their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Built once from the context present at the first call; later calls keep that wrapper.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injected) {
            // Set before injecting so that a later onAttach, from either overload, does not inject
            // a second time.
            this.injected = true;
            Object entryPoint = this.generatedComponent();
            // Precondition: this must be a BellaRiaPickerFragment, or the cast throws
            // ClassCastException.
            BellaRiaPickerFragment fragment = (BellaRiaPickerFragment) this;
            fragment.sharedPref = ((ActivityInjector) entryPoint).appComponent.provideSharedPref();
            fragment.gson = GsonProvider.createGson();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.image.ImageLoader.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
