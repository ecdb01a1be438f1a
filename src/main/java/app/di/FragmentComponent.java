package app.di;

import builder.FragmentBuilder;
import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent implements ServiceComponent, FragmentBuilder, GeneratedComponent {
  public final AppComponent appComponent;

  public FragmentComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void injectNotificationService(Service service) {
    // The push-message service (com.cyteto.jatriuser.service.NotificationService) does not build yet; once it does,
    // it takes its preferences here: service.sharedPref = appComponent.providePreference()
  }
}
