// The Hilt base of the confirmed return-trip screen (Hilt_ fragment: managers.FragmentComponentHolder) and its constants: the Gson instance and the storage base of the photos.
package com.cyteto.confirmed_trip_details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseProgressBindingFragment;
import components.ComponentProvider;
import kotlin.Unit;
import managers.FragmentComponentHolder;

public abstract class MisaLixConfirmedTripDetailsFragmentBase<V extends ViewBinding> extends BaseProgressBindingFragment<V> implements ComponentProvider {
    private final FragmentComponentHolder component = new FragmentComponentHolder(this, c -> {
        MisaLixConfirmedTripDetailsFragment fragment = (MisaLixConfirmedTripDetailsFragment) this;
        fragment.gson = app.json.GsonProvider.createGson();
        fragment.imageBaseUrl = "https://storage.example/";
        return Unit.INSTANCE;
    });

    @Override
    public final Object generatedComponent() {
        return this.component.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.component.attach(super.getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.component.attach(activity, super.getContext());
    }

    @Override
    public Context getContext() {
        return this.component.context(super.getContext());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return this.component.factory(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return this.component.inflater(super.onGetLayoutInflater(savedInstanceState));
    }
}
