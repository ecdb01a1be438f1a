/*
 * Base type with no members, extended by the notification events.
 */
package app.notification.ui;

public abstract class NotificationEvent {
}
