package backup;

import ru.prideren.englishwords.category.CategoryPresenter;

/**
 * Calls CategoryPresenter.runWithFlag with the owner and the flag captured at construction.
 */
public final class FlagRunnable implements Runnable {
   public final CategoryPresenter owner;
   public final boolean enabled;

   public FlagRunnable(CategoryPresenter owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      CategoryPresenter.runWithFlag(this.owner, this.enabled);
   }
}
