// The Hilt base of the confirmed return-trip screen (Hilt_ fragment: component, context, view model factory) and its constants: the Gson instance and the storage base of the photos.
package com.cyteto.confirmed_trip_details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseProgressBindingFragment;
import app.concurrent.ContextUtils;
import checks.StateChecks;
import components.ComponentProvider;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import viewmodelfactory.ViewModelFactories;

public abstract class MisaLixConfirmedTripDetailsFragmentBase<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    public ComponentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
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
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        StateChecks.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            injected = true;
            MisaLixConfirmedTripDetailsFragment fragment = (MisaLixConfirmedTripDetailsFragment) this;
            fragment.gson = app.json.GsonProvider.createGson();
            fragment.imageBaseUrl = "https://storage.example/";
        }
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
