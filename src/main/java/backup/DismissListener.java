package backup;

import android.content.DialogInterface;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards dialog dismissal to CategoryPresenter.onDialogDismiss with the owner it holds.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
   public final CategoryPresenter owner;

   public DismissListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      CategoryPresenter.onDialogDismiss(this.owner, dialog);
   }
}
