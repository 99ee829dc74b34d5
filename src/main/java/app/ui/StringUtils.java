/*
 * Removes leading and trailing whitespace from text before it is spoken.
 */
package app.ui;

public class StringUtils {
    static String trimText(String text) {
        return text.trim();
    }
}
