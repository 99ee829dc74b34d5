/*
 * Runnable posted by StateViewController.setState that applies the captured state to its owner
 * when the handler runs it.
 */
package app.ui;

public final class StateRunnable implements Runnable {
  public final StateViewController owner;

  public final StateViewController.ViewState state;

  public StateRunnable(StateViewController owner, StateViewController.ViewState state) {
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final void run() {
    StateViewController.applyPendingState(owner, state);
  }
}
