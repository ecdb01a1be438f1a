package app.misalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.base.BaseBindingDialogFragment;
import app.di.ActivityInjector;
import app.json.GsonProvider;

import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet;

public abstract class BaseHiltBottomSheet<V extends R0.a> extends BaseBindingDialogFragment<V> implements c8.b_2 {
    public a8.j componentContext;
    public boolean componentContextInjected;
    public volatile a8.f_2 componentManager;
    public final Object componentLock = new Object();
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

    public final Context getContext() {
        if (super.getContext() == null && !componentContextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final d0_2 getDefaultViewModelProviderFactory() {
        return s2.a.d(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MisaLixReviewBottomSheet_GeneratedInjector injector = (MisaLixReviewBottomSheet_GeneratedInjector) a();
            MisaLixReviewBottomSheet bottomSheet = (MisaLixReviewBottomSheet) this;
            ((ActivityInjector) injector).getClass();
            bottomSheet.gson = GsonProvider.createGson();
        }
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new a8.j(super.getContext(), this);
            componentContextInjected = g8.b_2.m(super.getContext());
        }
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
                componentContext == null || a8.f_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            MisaLixReviewBottomSheet_GeneratedInjector injector = (MisaLixReviewBottomSheet_GeneratedInjector) a();
            MisaLixReviewBottomSheet bottomSheet = (MisaLixReviewBottomSheet) this;
            ((ActivityInjector) injector).getClass();
            bottomSheet.gson = GsonProvider.createGson();
        }
    }
}
