// What the notification inbox asks its view model for (ActionDispatcher kind 6): load the inbox, or delete one notification.
package app.notification.ui

abstract class NotificationAction
