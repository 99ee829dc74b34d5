package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onPrimaryClick with the owner it holds.
 */
public final class PrimaryClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public PrimaryClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onPrimaryClick(this.owner, view);
   }
}
