// The notification inbox's read side: the stored notifications (user.UserRepository).
package notificationlist

import user.UserRepository

class NotificationListUseCase(@JvmField val localSource: UserRepository, private val kind: Int)
