package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onSecondaryClick with the owner it holds.
 */
public final class SecondaryClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public SecondaryClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onSecondaryClick(this.owner, view);
   }
}
