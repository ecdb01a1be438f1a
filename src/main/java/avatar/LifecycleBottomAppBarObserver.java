/*
 * An observer whose callbacks act according to the kind fixed at construction. Most callbacks do
 * nothing for any kind. Callback c clears host.r only for kind 0. Callback f, for any other kind,
 * passes host.q's view-lifecycle-owner LiveData to d together with a new ObserverAdapter around an
 * ActionDispatcher built from host and 11.
 */
package avatar;

import app.factory.ActionDispatcher;

import triphistory.rental.ObserverAdapter;

import androidx.fragment.app.J_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.v_2;

import com.google.android.gms.internal.measurement.H1_2;

public final class LifecycleBottomAppBarObserver implements androidx.lifecycle.e_2 {
    public final int kind;
    public final H1_2 host;

    public LifecycleBottomAppBarObserver(H1_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void a(v_2 owner) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

    @Override
    public final void c(v_2 owner) {
        // Case 0 falls through into an empty default, so only kind 0 clears r, and other kinds
        // leave it unchanged.
        switch (this.kind) {
            case 0:
                this.host.r = null;
            default:
        }
    }

    @Override
    public final void f(v_2 owner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // host.q must be a J_2, since it is cast once to read the LiveData and again as
                // the first argument to d.
                C_2 viewLifecycleOwnerLiveData = ((J_2) host.q).getViewLifecycleOwnerLiveData();
                // A new dispatcher and adapter are made on each call, so repeated calls hand d
                // distinct adapter instances.
                ActionDispatcher actionDispatcher = new ActionDispatcher(host, 11);
                ObserverAdapter observer = new ObserverAdapter(2, actionDispatcher);
                viewLifecycleOwnerLiveData.d((J_2) this.host.q, observer);
                break;
        }
    }

    @Override
    public final void l(v_2 owner) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

    @Override
    public final void o(v_2 owner) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

    @Override
    public final void r(v_2 owner) {
        switch (this.kind) {
            case 0:
            default:
        }
    }
}
