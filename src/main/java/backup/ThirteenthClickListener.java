package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onThirteenthClick with the owner it holds.
 */
public final class ThirteenthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public ThirteenthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onThirteenthClick(this.owner, view);
   }
}
