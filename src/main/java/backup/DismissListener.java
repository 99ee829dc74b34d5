package backup;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to MenuFragment.onDialogDismiss with the owner it holds.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
   public final MenuFragment owner;

   public DismissListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      MenuFragment.onDialogDismiss(this.owner, dialog);
   }
}
