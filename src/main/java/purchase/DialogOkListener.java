package purchase;

import android.content.DialogInterface;

import ru.prideren.englishwords.product.PurchaseBaseFragment;

/**
 * The OK button of the external-payment confirmation dialog.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Holds no state, so one instance can serve any dialog; which tells the pressed button.
        PurchaseBaseFragment.onDialogClick(dialogInterface, which);
    }
}
