/*
 * Service-level component that fills a NotificationService's two dependency fields from the app
 * component; it stores nothing else, so repeated injections share only what AppComponent returns.
 */
package app.di;

import builder.FragmentBuilder;
import app.handler.MessageHandler;
import com.cyteto.jatriuser.service.NotificationService;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent implements ServiceComponent, FragmentBuilder, GeneratedComponent {
  public final AppComponent appComponent;

  public FragmentComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void injectNotificationService(NotificationService service) {
    service.sharedPref = appComponent.providePreference();
    // A new MessageHandler is built for every injected service.
    service.insertNotificationUseCase = new MessageHandler(AppComponent.provideTransactionRepository(appComponent));
  }
}
