/*
 * Zero-argument function that sends ClickEvent.INSTANCE to the fragment's view-model event handler
 * and returns Unit.
 */
package app.notification.ui;

import com.cyteto.notification.NotificationFragment;
import com.cyteto.notification.NotificationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class NotificationUnitAction implements Function0 {
    public final NotificationFragment fragment;

    public NotificationUnitAction(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ((NotificationViewModel) this.fragment.getViewModel()).getEventHandler().invoke(ClickEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
