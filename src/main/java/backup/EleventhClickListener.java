package backup;

import android.view.View;

/**
 * Forwards view clicks to MenuFragment.onEleventhClick with the owner it holds.
 */
public final class EleventhClickListener implements View.OnClickListener {
   public final MenuFragment owner;

   public EleventhClickListener(MenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MenuFragment.onEleventhClick(this.owner, view);
   }
}
