package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onQuaternaryClick with the owner it holds.
 */
public final class QuaternaryClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public QuaternaryClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onQuaternaryClick(this.owner, view);
   }
}
