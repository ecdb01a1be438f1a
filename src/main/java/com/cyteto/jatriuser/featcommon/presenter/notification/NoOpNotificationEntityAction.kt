/*
 * Supplies a shared notification callback that accepts any NotificationEntity and does nothing
 * with it.
 */
package com.cyteto.jatriuser.featcommon.presenter.notification

import com.cyteto.jatriuser.featcommon.model.local.NotificationEntity

object NoOpNotificationEntityAction : Function1<NotificationEntity, Unit> {
    override fun invoke(notificationEntity: NotificationEntity) {

    }
}
