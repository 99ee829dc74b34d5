/*
 * RxJava mapping step that turns each emitted DailyRecord into the result of withRecord on the
 * stored DailyLimitInfo; any other input fails the cast.
 */
package valterex;

import app.catalog.DailyLimitInfo;
import ru.prideren.data.entities.db.DailyRecord;

import io.reactivex.functions.Function;

public final class WordDataMapper implements Function {
    public final DailyLimitInfo wordData;

    public WordDataMapper(DailyLimitInfo wordData) {
        this.wordData = wordData;
    }

    @Override
    public final Object apply(Object o) {
        return wordData.withRecord((DailyRecord) o);
    }
}
