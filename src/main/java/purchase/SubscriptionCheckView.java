package purchase;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View of the premium screen's host activity. The subscription check only refreshes the stored
 * purchase state, so the view is told nothing.
 */
public interface SubscriptionCheckView extends MvpView {
}
