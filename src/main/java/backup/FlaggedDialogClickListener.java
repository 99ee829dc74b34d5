package backup;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks, the button index and the flag captured at construction to
 * MenuFragment.onFlaggedDialogClick.
 */
public final class FlaggedDialogClickListener implements DialogInterface.OnClickListener {
   public final MenuFragment owner;
   public final boolean enabled;

   public FlaggedDialogClickListener(MenuFragment owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MenuFragment.onFlaggedDialogClick(this.owner, this.enabled, dialog, which);
   }
}
