package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onSixthClick with the owner it holds.
 */
public final class SixthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public SixthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onSixthClick(this.owner, view);
   }
}
