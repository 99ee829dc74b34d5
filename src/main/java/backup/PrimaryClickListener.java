package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onPrimaryClick with the owner it holds.
 */
public final class PrimaryClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public PrimaryClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onPrimaryClick(this.owner, view);
   }
}
