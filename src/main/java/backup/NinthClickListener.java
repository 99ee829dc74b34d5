package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onNinthClick with the owner it holds.
 */
public final class NinthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public NinthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onNinthClick(this.owner, view);
   }
}
