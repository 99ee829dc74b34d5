package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onFourteenthClick with the owner it holds.
 */
public final class FourteenthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public FourteenthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onFourteenthClick(this.owner, view);
   }
}
