/*
 * Rx step that turns the built field map into the WordService.reportMistake call and returns that
 * call's result source.
 */
package reporting;

import java.util.Map;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import ru.prideren.data.api.word.WordMistakeReportResult;
import ru.prideren.data.api.word.WordService;

/**
 * Sends the built fields to the backend's report_mistake call.
 */
public final class ReportSendFunction implements Function<Map, SingleSource<WordMistakeReportResult>> {
    public final WordService wordService;

    public ReportSendFunction(WordService wordService) {
        this.wordService = wordService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SingleSource<WordMistakeReportResult> apply(Map fields) {
        // The map arrives raw and the cast is unchecked, so the types of its keys and values are
        // not checked here.
        return this.wordService.reportMistake((Map<String, String>) fields);
    }
}
