package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onTertiaryClick with the owner it holds.
 */
public final class TertiaryClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public TertiaryClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onTertiaryClick(this.owner, view);
   }
}
