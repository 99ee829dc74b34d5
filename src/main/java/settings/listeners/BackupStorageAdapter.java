/*
 * Feeds a storage picker dialog two fixed rows, each a label with an icon at its left.
 * ArrayAdapter inflates each row and sets its text from the option's toString, then getView adds
 * the icon and its padding to that same TextView.
 */
package settings.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.StringIds;

public class BackupStorageAdapter extends ArrayAdapter<BackupStorageAdapter.StorageOption> {

    public BackupStorageAdapter(Context context) {
        // select_dialog_item is a platform row layout whose TextView has id text1, which getView
        // looks up.
        super(context, android.R.layout.select_dialog_item, new StorageOption[]{
                new StorageOption(DrawableIds.ic_sdcard, context.getString(StringIds.settings_backup_storage_local)),
                new StorageOption(DrawableIds.ic_google_drive, context.getString(StringIds.settings_backup_storage_google_drive)),
        });
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        StorageOption option = getItem(position);
        textView.setCompoundDrawablesWithIntrinsicBounds(option.iconRes, 0, 0, 0);
        // Converts 8 dp to pixels, rounding to nearest: at density 2.0 this is 16 + 0.5, truncated
        // to 16.
        textView.setCompoundDrawablePadding((int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        return view;
    }

    /**
     * Pairs a drawable resource id with label text that was already resolved.
     */
    static class StorageOption {
        final int iconRes;
        final String label;

        StorageOption(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        /**
         * ArrayAdapter shows this value as the row text.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
