/*
 * Creates a fresh StringBuilder that starts with a prefix. A null prefix appends the text "null".
 */
package ru.evtatia.sdk.auth.api.account.select;

public final class StringBuilders {
    public static StringBuilder createBuilder(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }
}
