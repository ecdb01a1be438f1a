package app.di;

import w8.Provider;

public final class ViewModelModule implements a8.a, a8.e_2, c8.GeneratedComponent {
  public final ViewModelModule self = this;

  public final AppComponent appComponent;

  public final Provider<Object> defaultInstanceProvider;

  public ViewModelModule(AppComponent appComponent) {
    this.appComponent = appComponent;
    // Scoped: the same instance is handed out on every get()
    defaultInstanceProvider = d8.DoubleCheck.provider(new DefaultInstanceProvider());
  }
}
