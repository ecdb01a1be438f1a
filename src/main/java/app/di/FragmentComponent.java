package app.di;

import builder.FragmentBuilder;

public final class FragmentComponent implements FragmentBuilder, c8.GeneratedComponent {
  public final AppComponent appComponent;

  public FragmentComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
