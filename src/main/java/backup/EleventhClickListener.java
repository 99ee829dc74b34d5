package backup;

import android.view.View;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Forwards view clicks to CategoryPresenter.onEleventhClick with the owner it holds.
 */
public final class EleventhClickListener implements View.OnClickListener {
   public final CategoryPresenter owner;

   public EleventhClickListener(CategoryPresenter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      CategoryPresenter.onEleventhClick(this.owner, view);
   }
}
