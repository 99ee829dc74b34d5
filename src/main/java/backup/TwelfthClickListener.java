package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onTwelfthClick with the owner it holds.
 */
public final class TwelfthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public TwelfthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onTwelfthClick(this.owner, view);
   }
}
