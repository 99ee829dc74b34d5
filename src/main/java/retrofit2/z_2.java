/*
 * Invokes a method handle with an argument array and passes through anything it throws.
 */
package retrofit2;

import java.lang.invoke.MethodHandle;

public final class z_2 {
  public static Object a(final MethodHandle methodHandle, final Object[] args)
      throws Throwable {
    return methodHandle.invokeWithArguments(args);
  }
}
