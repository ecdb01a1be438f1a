package app.misalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.base.BaseProgressBindingFragment;
import app.di.ActivityInjector;
import app.json.GsonProvider;

import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment;

public abstract class BaseHiltFragment<V extends R0.a> extends BaseProgressBindingFragment<V> implements c8.b_2 {
    public a8.j componentContextWrapper;
    public boolean componentContextInjected;
    public volatile a8.f_2 componentManager;
    public final Object componentLock = new java.lang.Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a8.f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !componentContextInjected) {
            return null;
        }
        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final d0_2 getDefaultViewModelProviderFactory() {
        return s2.a.d(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContextWrapper == null) {
            componentContextWrapper = new a8.j(super.getContext(), this);
            componentContextInjected = g8.b_2.m(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!injected) {
            injected = true;
            MisaLixCompletedTripDetailsFragment_GeneratedInjector injector = (MisaLixCompletedTripDetailsFragment_GeneratedInjector) a();
            MisaLixCompletedTripDetailsFragment fragment =
                    (MisaLixCompletedTripDetailsFragment) this;
            l2.a contextModule = ((ActivityInjector) injector).appComponent.contextModule;
            fragment.uploadBaseUri = "https://storage.example/";
            fragment.gson = GsonProvider.createGson();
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
        return inflater.cloneInContext(new a8.j(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        s1.c_2.e(
                componentContextWrapper == null || a8.f_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectOnce();
    }
}
