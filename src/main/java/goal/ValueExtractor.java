/*
 * RxJava mapping function that turns each Category into its id; any other input fails the cast.
 */
package goal;

import io.reactivex.functions.Function;
import ru.prideren.data.entities.db.Category;

public final class ValueExtractor implements Function {
    @Override // Function
    public final Object apply(Object obj) {
        return ((Category) obj).getId();
    }
}
