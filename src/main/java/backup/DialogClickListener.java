package backup;

import android.content.DialogInterface;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards dialog button clicks and the button index to CategoryPresenter.onDialogClick.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final CategoryPresenter owner;

   public DialogClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CategoryPresenter.onDialogClick(this.owner, dialog, which);
   }
}
