/*
 * Callbacks BackupPresenter invokes on the main thread to show loading, account, messages, success
 * states and errors; the presenter picks which error method each flow uses.
 */
package backup;

import app.premium.UserAccount;
import com.hannesdorfmann.mosby3.mvp.MvpView;

interface BackupView extends MvpView {
   void showInitialState();

   void showRestoreSuccess();

   void setLoading(boolean loading);

   void showMessage(String message);

   void showAccount(UserAccount account);

   void showError(Throwable error);

   void showFailureDialog(Throwable error);

   void showSuccess();

   void onError(Throwable error);
}
