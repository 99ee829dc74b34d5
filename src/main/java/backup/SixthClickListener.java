package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onSixthClick with the owner it holds.
 */
public final class SixthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public SixthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onSixthClick(this.owner, view);
   }
}
