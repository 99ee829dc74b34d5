/*
 * Dagger factory for CrashLogger: create hands out one lazily built factory through the holder
 * idiom, while get and newInstance build a new CrashLogger on each call.
 */
package app.ui;

import dagger.internal.Factory;

public final class CrashLoggerFactory implements Factory<CrashLogger> {
  @Override
  public CrashLogger get() {
    return newInstance();
  }

  public static CrashLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashLogger newInstance() {
    return new app.ui.CrashLogger();
  }

  private static final class InstanceHolder {
    private static final CrashLoggerFactory INSTANCE = new CrashLoggerFactory();
  }
}
