package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onQuaternaryClick with the owner it holds.
 */
public final class QuaternaryClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public QuaternaryClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onQuaternaryClick(this.owner, view);
   }
}
