/*
 * Exposes MethodHandles.Lookup.unreflectSpecial as a static call, yielding a handle that invokes
 * method without virtual dispatch, as if from specialCaller.
 */
package retrofit2;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public final class x_2 {
  public static MethodHandle a(
      final MethodHandles.Lookup lookup, final Method method, final Class<?> specialCaller)
      throws IllegalAccessException {
    return lookup.unreflectSpecial(method, specialCaller);
  }
}
