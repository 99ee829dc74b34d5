package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onSecondaryClick with the owner it holds.
 */
public final class SecondaryClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public SecondaryClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onSecondaryClick(this.owner, view);
   }
}
