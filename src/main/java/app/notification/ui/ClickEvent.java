/*
 * Stateless action used through its single shared INSTANCE.
 */
package app.notification.ui;

public final class ClickEvent extends NotificationAction {
    public static final ClickEvent INSTANCE = new ClickEvent();
}
