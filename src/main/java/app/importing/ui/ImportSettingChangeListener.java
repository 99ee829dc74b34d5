/*
 * Checked-change listener bound to one field name of an ApkgFieldsAdapter. Each toggle forwards
 * that adapter, the fixed field name, the button and its new checked state to
 * ApkgFieldsAdapter.onCheckedChanged.
 */
package app.importing.ui;

import android.widget.CompoundButton;

import ru.prideren.englishwords.importing.ApkgFieldsAdapter;

public final class ImportSettingChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ApkgFieldsAdapter settings;
    /**
     * Fixed per instance, so the adapter can tell which field each toggle belongs to.
     */
    public final String fieldName;

    public ImportSettingChangeListener(ApkgFieldsAdapter importSettings, String fieldName) {
        this.settings = importSettings;
        this.fieldName = fieldName;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ApkgFieldsAdapter.onCheckedChanged(this.settings, this.fieldName, compoundButton, isChecked);
    }
}
