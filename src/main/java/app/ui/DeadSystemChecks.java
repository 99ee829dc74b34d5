/*
 * Reports whether a throwable is a DeadSystemException.
 */
package app.ui;

import android.os.DeadSystemException;

public final class DeadSystemChecks {
  public static boolean isDeadSystemException(Object t) {
    return t instanceof DeadSystemException;
  }
}
