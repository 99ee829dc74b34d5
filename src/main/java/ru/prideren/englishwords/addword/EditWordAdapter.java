package ru.prideren.englishwords.addword;

import app.catalog.Language;
import app.ui.CrashLogger;
import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;

/**
 * Passes every argument unchanged to EditWordAdapter2 and adds no behaviour of its own.
 */
class EditWordAdapter extends EditWordAdapter2 {
    EditWordAdapter(EditWordListener listener, RobotoTypefaces wordRepository, int fullWidth, WordPictureLoader navigator, Language language, CrashLogger crashlytics, boolean showAutocomplete, boolean addMode) {
        super(listener, wordRepository, fullWidth, navigator, language, crashlytics, showAutocomplete, addMode);
    }

}
