package app.notification.ui;

import androidx.recyclerview.widget.H_2;

import com.cyteto.notification.NotificationFragment;

public final class NotificationItemHolder extends H_2 {
    public final NotificationFragment fragment;

    public NotificationItemHolder(NotificationFragment fragment) {
        this.fragment = fragment;
        this.a = -1;
    }
}
