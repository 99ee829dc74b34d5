package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onNinthClick with the owner it holds.
 */
public final class NinthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public NinthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onNinthClick(this.owner, view);
   }
}
