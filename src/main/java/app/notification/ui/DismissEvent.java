/*
 * Stateless event with one shared INSTANCE and no fields.
 */
package app.notification.ui;

public final class DismissEvent extends NotificationEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
