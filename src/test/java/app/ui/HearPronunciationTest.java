package app.ui;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import app.browse.DeckKey;
import app.catalog.WordStatus;
import app.res.ViewIds;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivity;

/**
 * With auto-TTS on, the shown card's Polish word is spoken by the device's TTS engine,
 * since no audio has been downloaded for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HearPronunciationTest {

    @Test
    public void cardWordIsSpokenByTts() {
        OnboardingDone.apply();
        // The region's locale is made available to the shadow TTS engine before the activity
        // creates that engine.
        ShadowTextToSpeech.addLanguageAvailability(WordTextUtils.getLocale(OnboardingDone.settings().getRegion()));
        BrowseFlashcardsActivity cards = Robolectric.buildActivity(BrowseFlashcardsActivity.class,
                BrowseFlashcardsActivity.newIntent(RuntimeEnvironment.getApplication(), Collections.singletonList("food"),
                        false, true, Collections.singletonList(WordStatus.NEW), true, 2000, 2000, DeckKey.MANUAL)).setup().get();
        TextView title = cards.findViewById(ViewIds.words_progress_title);
        // "1 of " in the title shows the first card is bound, so the TTS instance initialised
        // below exists.
        assertTrue(OnboardingDone.await(() -> title.getText().toString().startsWith("1 of ")));

        // the device's TTS engine reports that it is ready (Robolectric's engine never does by itself)
        Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the first automatic play waits half a second
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(OnboardingDone.await(() -> Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null));
        String spoken = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // The spoken text must equal a text shown on the card, so the word that was spoken is the
        // card's visible word.
        assertTrue(spoken, shows(cards.findViewById(ViewIds.words_pager), spoken));
    }

    /** Whether a text view under the card pager shows the spoken word. */
    private static boolean shows(android.view.View view, String text) {
        // Depth-first search; the trim tolerates whitespace around the shown word.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
