/*
 * Per-item click listener made on every bind; it forwards the click, the bound holder and the view
 * to GoalAdapter, which selects the holder's current position.
 */
package goal;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final GoalAdapter adapter;
    public final GoalAdapter.GoalViewHolder holder;

    public ItemClickListener(GoalAdapter adapter, GoalAdapter.GoalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GoalAdapter.onItemClick(this.adapter, this.holder, view);
    }
}
