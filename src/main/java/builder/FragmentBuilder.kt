package builder

import android.app.Service

/** The service component's injector of the push-message service (Hilt's NotificationService_GeneratedInjector);
 *  typed by the Service base while com.cyteto.jatriuser.service.NotificationService does not build. */
interface FragmentBuilder {
    fun injectNotificationService(service: Service)
}
