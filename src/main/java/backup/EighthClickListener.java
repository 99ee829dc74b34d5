package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onEighthClick with the owner it holds.
 */
public final class EighthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public EighthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onEighthClick(this.owner, view);
   }
}
