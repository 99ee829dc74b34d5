package backup;

import android.content.DialogInterface;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards dialog button clicks, the button index and the flag captured at construction to
 * CategoryPresenter.onFlaggedDialogClick.
 */
public final class FlaggedDialogClickListener implements DialogInterface.OnClickListener {
   public final CategoryPresenter owner;
   public final boolean enabled;

   public FlaggedDialogClickListener(CategoryPresenter owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CategoryPresenter.onFlaggedDialogClick(this.owner, this.enabled, dialog, which);
   }
}
