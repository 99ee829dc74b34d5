package backup;

/**
 * Calls MenuFragment.runWithFlag with the owner and the flag captured at construction.
 */
public final class FlagRunnable implements Runnable {
   public final MenuFragment owner;
   public final boolean enabled;

   public FlagRunnable(MenuFragment owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      MenuFragment.runWithFlag(this.owner, this.enabled);
   }
}
