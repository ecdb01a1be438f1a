/*
 * Creates a new RetainedLifecycleImpl per get(); ViewModelModule keeps only the first.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class DefaultInstanceProvider implements Provider<Object> {
  @Override
  public Object get() {
    return new RetainedLifecycleImpl();
  }
}
