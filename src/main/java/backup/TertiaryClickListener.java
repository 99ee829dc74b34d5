package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onTertiaryClick with the owner it holds.
 */
public final class TertiaryClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public TertiaryClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onTertiaryClick(this.owner, view);
   }
}
