/*
 * Splits a term list on ASCII, fullwidth and ideographic commas, but not on those inside
 * parentheses. ASCII and fullwidth parentheses are both counted.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextSplitter {
    public static boolean isOpenParen(char ch) {
        return ch == '(' || ch == '（';
    }

    public static boolean isCloseParen(char ch) {
        return ch == ')' || ch == '）';
    }

    // Split on commas that are not inside parentheses.
    static List<String> splitTerms(String term, boolean trimLeading, boolean trimTrailing) {
        // Empty input gives a single empty string, whereas input made only of commas is emptied by
        // the regex below and gives an empty list.
        if (term.isEmpty())
            return Collections.singletonList("");
        List<String> result = new ArrayList<>();
        // No commas on the edges
        term = term.replaceAll("^(\\s*[,，、]\\s*)+|(\\s*[,，、]\\s*)+$", "");
        int parenBalance = 0;
        int partStart = 0;
        int partLength = 0;
        for (int i = 0; i < term.length(); i++) {
            char ch = term.charAt(i);
            if (isOpenParen(ch)) {
                parenBalance++;
            } else if (isCloseParen(ch)) {
                parenBalance--;
            }
            boolean commaHit = ch == ',' || ch == '，' || ch == '、';
            // Example "a, b (c, d), e": the comma at index 1 yields "a". The comma at 7 has a
            // balance of 1 and is kept. The comma at 11 yields " b (c, d)". The last index yields
            // " e". With both trim flags set, the result is a, b (c, d), e.
            if ((commaHit && parenBalance <= 0) || i == term.length() - 1) {
                // partLength counts the characters since partStart. The final character is
                // included only when the part ends at the string's end rather than at a comma.
                String part = term.substring(partStart, partStart + partLength + (commaHit ? 0 : 1));
                if (trimLeading) {
                    part = part.replaceAll("^\\s+", "");
                }
                if (trimTrailing) {
                    part = part.replaceAll("\\s+$", "");
                }
                result.add(part);
                partStart = i + 1;
                // The balance restarts for each part; a stray close paren drives it negative, and
                // commas still split at <= 0.
                parenBalance = 0;
                partLength = 0;
                continue;
            }
            partLength++;
        }
        return result;
    }
}
