package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onTwelfthClick with the owner it holds.
 */
public final class TwelfthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public TwelfthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onTwelfthClick(this.owner, view);
   }
}
