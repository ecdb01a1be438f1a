package builder

import com.cyteto.jatriuser.service.NotificationService

/** The service component's injector of the push-message service (Hilt's NotificationService_GeneratedInjector). */
interface FragmentBuilder {
    fun injectNotificationService(service: NotificationService)
}
