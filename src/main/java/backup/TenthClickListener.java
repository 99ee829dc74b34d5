package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onTenthClick with the owner it holds.
 */
public final class TenthClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public TenthClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onTenthClick(this.owner, view);
   }
}
