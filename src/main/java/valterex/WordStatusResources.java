/*
 * Maps a word's status to four things: a legend icon, a status line drawable, localized status
 * text and a plain string key. Each method switches on getStatusEnum. When no case matches, each
 * returns a default: 0, an empty string or "error".
 */
package valterex;

import android.content.Context;

import app.res.DrawableIds;
import app.res.StringIds;
import ru.prideren.data.entities.db.Word;

public class WordStatusResources {

    public static int getStatusIconRes(Word word) {
        // A null status enum throws NullPointerException at the switch, before any default is
        // reached.
        switch(word.getStatusEnum()) {
            case NEW:
                return DrawableIds.stats_legend_rect_new;
            case NEW_IN_PROGRESS:
                return DrawableIds.stats_legend_rect_new_in_progress;
            case LEARNED:
                return DrawableIds.stats_legend_rect_learned;
            case ALREADY_KNOWN:
                return DrawableIds.stats_legend_rect_already_known;
            case COMPLETELY_LEARNED:
                return DrawableIds.stats_legend_rect_completely_learned;
        }
        // 0 is never a valid Android resource id, so callers can test for this default.
        return 0;
    }

    public static int getStatusLabelRes(Word word) {
        switch(word.getStatusEnum()) {
            case NEW:
                return DrawableIds.word_status_line_new;
            case NEW_IN_PROGRESS:
                return DrawableIds.word_status_line_new_in_progress;
            case LEARNED:
                return DrawableIds.word_status_line_learned;
            case ALREADY_KNOWN:
                return DrawableIds.word_status_line_already_known;
            case COMPLETELY_LEARNED:
                return DrawableIds.word_status_line_completely_learned;
        }
        return 0;
    }

    public static String getStatusText(Word word, Context context, boolean showRemaining) {
        switch(word.getStatusEnum()) {
            case NEW:
                return context.getString(StringIds.new_word);
            case NEW_IN_PROGRESS:
                return context.getString(StringIds.new_word_in_progress);
            // showRemaining picks between two forms. With a repeat count of 2, true gives the
            // learned text plus remaining_repetition formatted with 6 - 2 = 4. False gives
            // current_repetition formatted with 2 + 1 = 3 through String.format, which uses the
            // default locale.
            case LEARNED: {
                return showRemaining
                    ? context.getString(StringIds.learned_word) + " " + context.getString(StringIds.remaining_repetition, 6 - word.getCountRepeated())
                    : String.format(context.getString(StringIds.current_repetition), word.getCountRepeated() + 1);
            }
            case ALREADY_KNOWN:
                return context.getString(StringIds.already_known_word);
            case COMPLETELY_LEARNED:
                return context.getString(StringIds.completely_learned_word);
        }
        return "";
    }

    public static String getStatusKey(Word word) {
        switch(word.getStatusEnum()) {
            case NEW:
                return "new_word";
            case NEW_IN_PROGRESS:
                return "memorizing";
            case LEARNED:
                // The key embeds the raw repeat count; for example, a count of 3 gives
                // "word_repeated_3_times".
                return "word_repeated_" + word.getCountRepeated() + "_times";
            case ALREADY_KNOWN:
                return "already_known";
            case COMPLETELY_LEARNED:
                return "completely_learned";
        }
        return "error";
    }
}
