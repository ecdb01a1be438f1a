package app.di;

import w8.Provider;

public final class DefaultInstanceProvider implements Provider<Object> {
  @Override
  public Object get() {
    return new Z7.i_2();
  }
}
