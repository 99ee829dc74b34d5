package backup;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks and the button index to MenuFragment.onDialogClick.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final MenuFragment owner;

   public DialogClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MenuFragment.onDialogClick(this.owner, dialog, which);
   }
}
