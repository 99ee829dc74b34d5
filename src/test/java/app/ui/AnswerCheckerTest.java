package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import app.ui.AnswerChecker.CheckVerdict;

/**
 * The typed-answer rule, with requests built as WordTextUtils.buildQuestion builds them for
 * WordCardView: one answer, and the language code of the translation ("" for the word itself).
 */
public class AnswerCheckerTest {

    private static CheckVerdict check(String input, String answer, String language) {
        AnswerChecker.CheckRequest request =
                new AnswerChecker.CheckRequest("hint", Collections.singletonList(answer), language);
        return AnswerChecker.checkAgainstAnswers(input, request);
    }

    @Test
    public void exactAnswerIsCorrect() {
        assertEquals(CheckVerdict.CORRECT, check("cat", "cat", ""));
        // Case does not count
        assertEquals(CheckVerdict.CORRECT, check("Cat", "cat", ""));
        assertEquals(CheckVerdict.CORRECT, check("Hund", "Hund", "de"));
    }

    @Test
    public void forgivenTypoIsPartiallyCorrect() {
        // A missing accent or a standard replacement spelling matches only non-strictly
        assertEquals(CheckVerdict.PARTIALLY_CORRECT, check("cafe", "café", "fr"));
        assertEquals(CheckVerdict.PARTIALLY_CORRECT, check("Strasse", "Straße", "de"));
        // A letter typo is not forgiven
        assertEquals(CheckVerdict.INCORRECT, check("cta", "cat", ""));
    }

    @Test
    public void wrongWordIsIncorrect() {
        assertEquals(CheckVerdict.INCORRECT, check("dog", "cat", ""));
        // Extra characters around the answer are not accepted
        assertEquals(CheckVerdict.INCORRECT, check("cats", "cat", ""));
    }

    @Test
    public void articleOfTheAnswerIsOptional() {
        assertEquals(CheckVerdict.CORRECT, check("der Hund", "der Hund", "de"));
        assertEquals(CheckVerdict.CORRECT, check("Hund", "der Hund", "de"));
        assertEquals(CheckVerdict.CORRECT, check("apple", "an apple", "en"));
        // A different article is not accepted
        assertEquals(CheckVerdict.INCORRECT, check("die Hund", "der Hund", "de"));
        // An article the answer does not have is not accepted either
        assertEquals(CheckVerdict.INCORRECT, check("the cat", "cat", "en"));
    }

    @Test
    public void oneWordRepeatedDoesNotStandForTheOthers() {
        assertEquals(CheckVerdict.CORRECT, check("kitty, cat", "cat, kitty", ""));
        assertEquals(CheckVerdict.PARTIALLY_CORRECT, check("cat, cat", "cat, kitty", ""));
    }

    @Test
    public void emptyAnswerIsIncorrect() {
        assertEquals(CheckVerdict.INCORRECT, check("", "cat", ""));
        assertEquals(CheckVerdict.INCORRECT, check("   ", "der Hund", "de"));
    }
}
