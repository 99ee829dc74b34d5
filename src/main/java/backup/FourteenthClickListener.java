package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onFourteenthClick with the owner it holds.
 */
public final class FourteenthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public FourteenthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onFourteenthClick(this.owner, view);
   }
}
