/*
 * Captures the presenter and the original and corrected word and translation plus the comment at
 * construction; call() forwards all six to WordReportPresenter.dispatchBuildReportParams and
 * returns its raw Map, the type ReportSendFunction takes. Building inside call() means an
 * exception there reaches the stream as an error, not the code that created this callable.
 */
package reporting;

import java.util.Map;
import java.util.concurrent.Callable;

import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * Builds the report's request fields when the stream is subscribed.
 */
public final class ReportParamsCallable implements Callable<Map> {
    public final WordReportPresenter presenter;
    public final String word;
    public final String translation;
    public final String newWord;
    public final String newTranslation;
    public final String comment;

    public ReportParamsCallable(WordReportPresenter presenter, String word, String translation, String newWord,
                                String newTranslation, String comment) {
        this.presenter = presenter;
        this.word = word;
        this.translation = translation;
        this.newWord = newWord;
        this.newTranslation = newTranslation;
        this.comment = comment;
    }

    @Override
    public final Map call() {
        return WordReportPresenter.dispatchBuildReportParams(this.presenter, this.word, this.translation, this.newWord,
                this.newTranslation, this.comment);
    }
}
