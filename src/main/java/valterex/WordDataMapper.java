package valterex;

import app.catalog.DailyLimitInfo;
import model.DailyRecord;

/**
 * Mapping step that attaches each emitted DailyRecord to the captured limit info.
 */
public final class WordDataMapper implements b7.i_2 {
    public final DailyLimitInfo wordData;

    public WordDataMapper(DailyLimitInfo wordData) {
        this.wordData = wordData;
    }

    @Override
    public final Object apply(Object o) {
        return wordData.withRecord((DailyRecord) o);
    }
}
