/*
 * Base for a view-binding progress fragment that lazily creates an a8.f_2 under componentLock and
 * keeps one a8.j built from the host context. It clones its layout inflater around a new a8.j and
 * fills MisaLixBidSubmissionFragment fields once. Both onAttach overloads call
 * ensureComponentContext and then injectFragment. injectFragment calls a(), which creates the
 * manager on first use, and the injected flag makes whichever overload runs second a no-op.
 */
package app.rental.bid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseProgressBindingFragment;
import app.di.ActivityInjector;
import app.json.GsonProvider;
import app.locator.ServiceLocator;
import com.cyteto.bid.MisaLixBidSubmissionFragment;

public abstract class MisaLixBidFragmentBase<V extends androidx.viewbinding.ViewBinding> extends BaseProgressBindingFragment<V> implements c8.b_2 {
    public a8.j componentContext;
    /**
     * Volatile so that the unlocked null check in a() sees a fully built object published by
     * another thread.
     */
    public volatile a8.f_2 componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a8.f_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null while the host context is null, unless disableGetContextFix was set when
        // the a8.j was built. Otherwise it returns the cached a8.j.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return s2.a.d(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new a8.j(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies once per instance.
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The result of a() must be both a BidEmptyState and an ActivityInjector, and this
            // must be a MisaLixBidSubmissionFragment, or these casts throw ClassCastException.
            BidEmptyState component = (BidEmptyState) this.a();
            MisaLixBidSubmissionFragment fragment = (MisaLixBidSubmissionFragment) this;
            ServiceLocator serviceLocator = ((ActivityInjector) component).appComponent.serviceLocator;
            // imageBaseUrl is a fixed string, and gson is whatever GsonProvider.createGson returns
            // on this single injection.
            fragment.imageBaseUrl = "https://storage.rides.example/";
            fragment.gson = GsonProvider.createGson();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new a8.j(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        a8.j contextWrapper = this.componentContext;
        boolean sameActivity;
        // A null field on first attach counts as the same activity. Otherwise the activity from
        // a8.f_2.c must be the one now attaching, and the result goes to s1.c_2.e with the
        // retained-fragment message.
        if (contextWrapper != null && a8.f_2.c(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        s1.c_2.e(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectFragment();
    }
}
