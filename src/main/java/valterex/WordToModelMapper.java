/*
 * RxJava mapping step that wraps each emitted Word in Optional.of from the common package.
 */
package valterex;

import common.Optional;
import ru.prideren.data.entities.db.Word;

import io.reactivex.functions.Function;

public final class WordToModelMapper implements Function {
    public WordToModelMapper() {
    }

    @Override
    public final Object apply(Object o) {
        return Optional.of((Word) o);
    }
}
