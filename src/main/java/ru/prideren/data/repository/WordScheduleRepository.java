/*
 * Serves learned-word statistics as RxJava Singles and can seed the database with generated
 * learning history. Private queries delegate to WordQueries over the history DAO's database,
 * mostly for the span from the current date to tomorrow, and static call helpers expose them,
 * rethrowing checked exceptions through sneakyThrow. When DefaultValues.falseValue is set the
 * constructor runs resetAndSchedule, which wipes progress, walks from up to 120 days back to today
 * marking words learned or already known with their review steps, and writes everything in one
 * batch.
 */
package ru.prideren.data.repository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import app.catalog.AppDatabase;
import app.catalog.WordStatus;
import ru.prideren.data.entities.db.WordHistoryEntry;
import app.res.DefaultValues;
import common.IdListJoiner;
import common.Optional;
import ru.prideren.data.entities.db.Word;
import io.reactivex.Single;
import hirondelle.date4j.DateTime;

public class WordScheduleRepository {
    private final AppDatabase database;
    private final Random random = new Random();

    public WordScheduleRepository(AppDatabase database) {
        this.database = database;
        // Generation runs inside the constructor, so it repeats for every instance created while
        // the flag is set, and the database must be usable by then.
        if (DefaultValues.falseValue) {
            resetAndSchedule();
        }
    }

    /**
     * The call helpers are how outside classes reach the private queries; a checked exception from
     * a query leaves through sneakyThrow unwrapped and undeclared.
     */
    public static Integer callQueryTotal(WordScheduleRepository repository) {
        try {
            return repository.queryTotal();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Integer callQueryFiltered(WordScheduleRepository repository, boolean z) {
        try {
            return repository.queryFiltered(z);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Optional callQuerySummary(WordScheduleRepository repository) {
        try {
            return repository.querySummary();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Integer callQueryCompleted(WordScheduleRepository repository) {
        try {
            return repository.queryCompleted();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Clears the progress and fills the history with generated learning activity for past days
    private void resetAndSchedule() {
        // The history and every word's display time, repeat count and status are reset first, so
        // the generated entries are the only progress left.
        database.getHistoryDao().deleteAll();
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE WORD SET ts_last_displayed = NULL, offset_to_next_display = NULL, count_repeated = 0, status = 0");
        // Days to generate is the word count divided by 12, capped at 120: 600 words give 50 days,
        // 2000 give 120, fewer than 12 give 0 so only today is filled.
        int days = (int) Math.min(120L, database.getWordDao().count() / 12);
        DateTime today = DateTime.today(Calendar.getInstance().getTimeZone());
        DateTime tomorrow = today.plusDays(1);
        DateTime day = today.minusDays(days);
        List<WordHistoryEntry> history = new ArrayList<>();
        Map<Long, Word> words = new HashMap<>();
        // Each pass uses 4 to 8 learned words and 0 to 4 known ones, at most 12 per day, and the
        // loop includes today itself.
        while (day.lteq(today)) {
            int learnedCount = this.random.nextInt(5) + 4;
            for (int i = 0; i < learnedCount; i++) {
                Word word = pickUnseenWord(words.values());
                words.put(word.getId(), word);
                long timestamp = day.getMilliseconds(TimeZone.getDefault()) / 1000;
                WordStatus wordStatus = WordStatus.LEARNED;
                word.setStatus(wordStatus);
                word.setTsLastDisplayed(timestamp);
                history.add(new WordHistoryEntry(null, timestamp, DateTime.forInstant(timestamp * 1000, TimeZone.getDefault()).format("YYYY-MM-DD"), word.getId(), 0L, wordStatus.getValue(), false));
                // Simulates the successive review intervals of a learned word
                for (int repeat = 1; repeat <= 6; repeat++) {
                    // Gaps add up from the day start: 30 min, 3 h, 1 day, 8 h, 14 days, 60 days,
                    // about 75.5 days in all; the default case is never reached since repeat runs
                    // 1 to 6.
                    switch (repeat - 1) {
                        case 0:
                            timestamp += 1800;
                            break;
                        case 1:
                            timestamp += 10800;
                            break;
                        case 2:
                            timestamp += 86400;
                            break;
                        case 3:
                            timestamp += 28800;
                            break;
                        case 4:
                            timestamp += 1209600;
                            break;
                        case 5:
                            timestamp += 5184000;
                            break;
                        default:
                            continue;
                    }
                    // Only steps at or before the start of tomorrow are recorded: a word learned
                    // today gets repeats 1 and 2 (00:30, 03:30) because the third lands at 03:30
                    // tomorrow, and only words from at least 75 days back reach the sixth step and
                    // COMPLETELY_LEARNED.
                    if (timestamp <= tomorrow.getMilliseconds(TimeZone.getDefault()) / 1000) {
                        word.setTsLastDisplayed(timestamp);
                        word.setCountRepeated(repeat);
                        word.setStatus(repeat < 6 ? WordStatus.LEARNED : WordStatus.COMPLETELY_LEARNED);
                        history.add(new WordHistoryEntry(null, timestamp, DateTime.forInstant(timestamp * 1000, TimeZone.getDefault()).format("YYYY-MM-DD"), word.getId(), repeat, (repeat < 6 ? WordStatus.LEARNED : WordStatus.COMPLETELY_LEARNED).getValue(), false));
                    }
                }
            }
            // Already-known words get one entry with repeat 0 at the day start and no review
            // steps.
            int knownCount = this.random.nextInt(5);
            for (int i = 0; i < knownCount; i++) {
                Word knownWord = pickUnseenWord(words.values());
                WordStatus knownStatus = WordStatus.ALREADY_KNOWN;
                knownWord.setStatus(knownStatus);
                knownWord.setTsLastDisplayed(day.getMilliseconds(TimeZone.getDefault()) / 1000);
                words.put(knownWord.getId(), knownWord);
                history.add(new WordHistoryEntry(null, day.getMilliseconds(TimeZone.getDefault()) / 1000, day.format("YYYY-MM-DD"), knownWord.getId(), 0L, knownStatus.getValue(), false));
            }
            day = day.plusDays(1);
        }
        // Nothing is written until every day is generated; history and words then go in as two
        // batches.
        database.getHistoryDao().insertInTx(history);
        database.getWordDao().updateInTx(words.values());
    }

    /**
     * Builds a raw WHERE clause: "1" matches any word while nothing is picked, otherwise the
     * picked ids are excluded, and LIMIT 1 takes the first remaining row, so at least one unpicked
     * word must exist.
     */
    private Word pickUnseenWord(Collection<Word> collection) {
        String condition = collection.isEmpty() ? "1" : "ID NOT IN (" + IdListJoiner.join(collection) + ")";
        return database.getWordDao().queryRaw(" WHERE " + condition + " LIMIT 1").get(0);
    }

    private Optional querySummary() throws Exception {
        return WordQueries.firstLogTimestamp(database.getHistoryDao().getDatabase());
    }

    private Integer queryTotal() throws Exception {
        return WordQueries.getFirstLearnedYear(database.getHistoryDao().getDatabase());
    }

    private Integer queryCompleted() throws Exception {
        return WordQueries.countLearnedWords(database.getHistoryDao().getDatabase(), WordQueries.getCurrentDate(), WordQueries.tomorrow());
    }

    private Integer queryFiltered(boolean z) throws Exception {
        return WordQueries.countReviews(database.getHistoryDao().getDatabase(), WordQueries.getCurrentDate(), WordQueries.tomorrow());
    }

    public Single<Optional<Long>> observeIds() {
        return Single.fromCallable(new CacheClearCallable(this));
    }

    public Single<Integer> observeTotal() {
        return Single.fromCallable(new CacheReleaseCallable(this));
    }

    public Single<Integer> observeCompleted() {
        return Single.fromCallable(new StatsCallable(this));
    }

    /**
     * The time of the last word learned today for the first time, empty when there is none.
     */
    public Single<Optional<Long>> observeLastLearned() {
        return Single.fromCallable(() -> Optional.of(WordQueries.lastLearnedTimestamp(database.getHistoryDao().getDatabase(), WordQueries.getCurrentDate(), WordQueries.tomorrow())));
    }

    public Single<Integer> observeFiltered(boolean z) {
        return Single.fromCallable(new BooleanCallable2(this, z));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast passes; the method
        // never returns, and its RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end the branch.
        throw (T) thrown;
    }
}
