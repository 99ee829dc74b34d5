package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onThirteenthClick with the owner it holds.
 */
public final class ThirteenthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public ThirteenthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onThirteenthClick(this.owner, view);
   }
}
