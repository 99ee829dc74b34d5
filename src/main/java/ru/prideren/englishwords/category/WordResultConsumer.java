/*
 * Consumer holding a known flag and a list position, both fixed at construction. Each emitted
 * object is cast to Word and passed with them, and with the presenter, to
 * CategoryPresenter.invokeShowWordState.
 */
package ru.prideren.englishwords.category;

import ru.prideren.data.entities.db.Word;
import io.reactivex.functions.Consumer;

public final class WordResultConsumer implements Consumer {
    public final CategoryPresenter self;
    public final boolean known;
    public final int position;

    public WordResultConsumer(CategoryPresenter value, boolean known, int position) {
        self = value;
        this.known = known;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeShowWordState(self, this.known, this.position, (Word) obj);
    }}
