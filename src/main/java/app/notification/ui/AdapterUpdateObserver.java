/*
 * Adapter data observer whose reaction to each change notification depends on kind. Kinds 0 and 3
 * call h0(0) on a fragment's list, kind 1 refreshes the lifecycle enforcer, kind 2 invokes a
 * callback, and any other kind forwards the change to a RecyclerView. For that default kind, range
 * and move changes are queued as operations on the view's AdapterUpdateHelper, and scheduleUpdate
 * runs only when the queue has just become non-empty. Method f reacts only for kind 4.
 */
package app.notification.ui;

import adapterupdates.AdapterUpdateHelper;

import app.intercity.checkout.ProviderLambda;

import compat.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;

import com.cyteto.notification.NotificationFragment;
import com.cyteto.rental_home.QuaveRexFragment;

import pageradapter.LifecycleEnforcer;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AdapterUpdateObserver extends b0_2 {
    // Selects what the target is: 0 and 3 are fragments, 1 a lifecycle enforcer, 2 a callback, others a RecyclerView.
    public final int kind;
    /**
     * Cast on every call to the type that kind selects, so a target of another type fails with
     * ClassCastException.
     */
    public final Object target;

    public AdapterUpdateObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        // In the RecyclerView branch this calls k(null), sets w0.f and calls Y(true) in that
        // order, and requests a layout only when the helper reports no pending updates.
        switch (this.kind) {
            case 0:
                NotificationFragment.getBinding((NotificationFragment) this.target).notificationList.h0(0);
                return;
            case 1:
                ((LifecycleEnforcer) this.target).updateLifecycle(true);
                return;
            case 2:
                {
                    ((ProviderLambda) this.target).invoke();
                    return;
                }
            case 3:
                QuaveRexFragment.getBinding((QuaveRexFragment) this.target).rentalList.h0(0);
                return;
            default:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    recyclerView.k(null);
                    recyclerView.w0.f = true;
                    recyclerView.Y(true);
                    if (!recyclerView.t.hasPendingUpdates()) {
                        recyclerView.requestLayout();
                    }
                    return;
                }
        }
    }

    @Override
    public final void b(int positionStart, int itemCount, Object payload) {
        // For kind 1 each range notification falls back to a(), so the enforcer is refreshed the
        // same way whatever the positions or payload.
        switch (this.kind) {
            case 0:
                NotificationFragment.getBinding((NotificationFragment) this.target).notificationList.h0(0);
                return;
            case 1:
                a();
                return;
            case 2:
                {
                    ProviderLambda lambda = (ProviderLambda) this.target;
                    lambda.invoke();
                    lambda.invoke();
                    return;
                }
            case 3:
                QuaveRexFragment.getBinding((QuaveRexFragment) this.target).rentalList.h0(0);
                return;
            default:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    recyclerView.k(null);
                    AdapterUpdateHelper helper = recyclerView.t;
                    // A range of zero or fewer items queues nothing; getClass() has no effect
                    // beyond throwing if helper is null.
                    if (itemCount < 1) {
                        helper.getClass();
                    } else {
                        ArrayList pending = (ArrayList) helper.pendingUpdates;
                        // The operation carries flag 4 and the payload, and the same bit is or-ed
                        // into existingUpdateTypes alongside any bits from operations already
                        // queued.
                        pending.add(helper.obtainUpdateOp(payload, 4, positionStart, itemCount));
                        helper.existingUpdateTypes |= 4;
                        // Only the operation that makes the list non-empty schedules an update;
                        // three range changes before the next pass add three entries but call
                        // scheduleUpdate once.
                        if (pending.size() == 1) {
                            scheduleUpdate();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                NotificationFragment.getBinding((NotificationFragment) this.target).notificationList.h0(0);
                return;
            case 1:
                a();
                return;
            case 2:
                {
                    ((ProviderLambda) this.target).invoke();
                    return;
                }
            case 3:
                QuaveRexFragment.getBinding((QuaveRexFragment) this.target).rentalList.h0(0);
                return;
            default:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    recyclerView.k(null);
                    AdapterUpdateHelper helper = recyclerView.t;
                    if (itemCount < 1) {
                        helper.getClass();
                    } else {
                        ArrayList pending = (ArrayList) helper.pendingUpdates;
                        // Same queueing as in b, but with flag 1 and no payload.
                        pending.add(helper.obtainUpdateOp(null, 1, positionStart, itemCount));
                        helper.existingUpdateTypes |= 1;
                        if (pending.size() == 1) {
                            scheduleUpdate();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void d(int fromPosition, int toPosition) {
        switch (this.kind) {
            case 0:
                NotificationFragment.getBinding((NotificationFragment) this.target).notificationList.h0(0);
                return;
            case 1:
                a();
                return;
            case 2:
                {
                    ((ProviderLambda) this.target).invoke();
                    return;
                }
            case 3:
                QuaveRexFragment.getBinding((QuaveRexFragment) this.target).rentalList.h0(0);
                return;
            default:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    recyclerView.k(null);
                    AdapterUpdateHelper helper = recyclerView.t;
                    helper.getClass();
                    // A move to the same position queues nothing. The from and to positions go
                    // into the slots that b, c and e fill with start and count, and the flag is 8.
                    if (fromPosition != toPosition) {
                        ArrayList pending = (ArrayList) helper.pendingUpdates;
                        pending.add(helper.obtainUpdateOp(null, 8, fromPosition, toPosition));
                        helper.existingUpdateTypes |= 8;
                        if (pending.size() == 1) {
                            scheduleUpdate();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void e(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                NotificationFragment.getBinding((NotificationFragment) this.target).notificationList.h0(0);
                return;
            case 1:
                a();
                return;
            case 2:
                {
                    ((ProviderLambda) this.target).invoke();
                    return;
                }
            case 3:
                QuaveRexFragment.getBinding((QuaveRexFragment) this.target).rentalList.h0(0);
                return;
            default:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    recyclerView.k(null);
                    AdapterUpdateHelper helper = recyclerView.t;
                    if (itemCount < 1) {
                        helper.getClass();
                    } else {
                        ArrayList pending = (ArrayList) helper.pendingUpdates;
                        // Same queueing as in b, but with flag 2 and no payload.
                        pending.add(helper.obtainUpdateOp(null, 2, positionStart, itemCount));
                        helper.existingUpdateTypes |= 2;
                        if (pending.size() == 1) {
                            scheduleUpdate();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Only kind 4 reacts: when s is set, B is non-null and B.canRestoreState() returns true, a
     * layout is requested; every other kind ignores the call.
     */
    @Override
    public void f() {
        switch (this.kind) {
            case 4:
                {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    if (recyclerView.s != null) {
                        RecyclerView.Adapter restoreState = recyclerView.B;
                        if (restoreState != null && restoreState.canRestoreState()) {
                            recyclerView.requestLayout();
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    public void scheduleUpdate() {
        boolean canAnimate = RecyclerView.U0;
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (canAnimate && recyclerView.I && recyclerView.H) {
            WeakHashMap tags = ViewCompat.viewMap;
            recyclerView.postOnAnimation(recyclerView.x);
        } else {
            recyclerView.P_2 = true;
            recyclerView.requestLayout();
        }
    }
}
