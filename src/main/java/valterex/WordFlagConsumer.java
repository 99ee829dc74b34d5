/*
 * Activity result callback that casts its result to Boolean and passes it to
 * WordSwipeFragment.acceptBoolean; a result of any other type throws ClassCastException.
 */
package valterex;

import ru.prideren.englishwords.word.WordSwipeFragment;

import androidx.activity.result.ActivityResultCallback;

public final class WordFlagConsumer implements ActivityResultCallback {
    public WordFlagConsumer() {
    }

    @Override
    public final void onActivityResult(Object o) {
        WordSwipeFragment.acceptBoolean((Boolean) o);
    }
}
