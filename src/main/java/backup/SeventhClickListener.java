package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onSeventhClick with the owner it holds.
 */
public final class SeventhClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public SeventhClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onSeventhClick(this.owner, view);
   }
}
