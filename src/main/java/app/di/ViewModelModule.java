/*
 * Retained-level component that outlives single activities: it keeps one retained lifecycle object
 * and returns activity component builders tied to itself and the app component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ViewModelModule implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  public final ViewModelModule self = this;

  public final AppComponent appComponent;

  public final Provider<Object> defaultInstanceProvider;

  public ViewModelModule(AppComponent appComponent) {
    this.appComponent = appComponent;
    // Scoped: the same instance is handed out on every get()
    defaultInstanceProvider = DoubleCheck.provider(new DefaultInstanceProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder, all sharing this one retained component.
    return new ActivityComponentBuilderImpl(appComponent, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast depends on DefaultInstanceProvider returning a RetainedLifecycleImpl, a Hilt class
    // that implements ActivityRetainedLifecycle.
    return (ActivityRetainedLifecycle) defaultInstanceProvider.get();
  }
}
