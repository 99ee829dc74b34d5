/*
 * Binds value as the method handle's first argument and returns the narrowed handle.
 */
package retrofit2;

import java.lang.invoke.MethodHandle;

public final class y_2 {
  public static MethodHandle a(final MethodHandle methodHandle, final Object value) {
    return methodHandle.bindTo(value);
  }
}
