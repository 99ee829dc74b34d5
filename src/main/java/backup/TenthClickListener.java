package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onTenthClick with the owner it holds.
 */
public final class TenthClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public TenthClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onTenthClick(this.owner, view);
   }
}
