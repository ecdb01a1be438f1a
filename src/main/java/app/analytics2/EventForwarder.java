/*
 * Forwards analytics events to one of two targets, chosen by the kind given to the constructor.
 * Kind 0 forwards only names found in the owner's set, replacing a name with its lookup result
 * when there is one, and sends it under "events" with code 2. Any other kind sends the name,
 * timestamp and params with code 3, but skips the event when origin is null or the name is in the
 * excluded set.
 */
package app.analytics2;

import E3.H_2;

import G2.E0_2;
import G2.F0_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.H1_2;

import java.util.HashSet;

import x4.c_2;

public final class EventForwarder implements F0_2 {
    public final int kind;
    public final java.lang.Object target;

    public EventForwarder(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // G2.F0_2
    public final void a(long timestampInMillis, Bundle params, String origin, String name) {
        switch (this.kind) {
            case 0:
                H1_2 owner = (H1_2) this.target;
                if (((HashSet) owner.q).contains(name)) {
                    Bundle bundle2 = new Bundle();
                    H_2 excluded = IntProvider.excludedEvents;
                    // A null lookup result keeps the incoming name, so an unmapped name is still
                    // forwarded unchanged.
                    String mappedName = E0_2.c(name, E0_2.c, E0_2.a_2);
                    if (mappedName != null) {
                        name = mappedName;
                    }
                    bundle2.putString("events", name);
                    ((H1_2) owner.r).i(2, bundle2);
                    break;
                }
                break;
            default:
                if (origin != null && !IntProvider.excludedEvents.contains(name)) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", name);
                    bundle3.putLong("timestampInMillis", timestampInMillis);
                    bundle3.putBundle("params", params);
                    ((H1_2) ((c_2) this.target).q).i(3, bundle3);
                    break;
                } else {
                    return;
                }
        }
    }
}
