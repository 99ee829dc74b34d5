package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onSeventhClick with the owner it holds.
 */
public final class SeventhClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public SeventhClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onSeventhClick(this.owner, view);
   }
}
