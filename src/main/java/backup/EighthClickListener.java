package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onEighthClick with the owner it holds.
 */
public final class EighthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public EighthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onEighthClick(this.owner, view);
   }
}
