/*
 * Appends a class's fully qualified name and a suffix to the caller's builder. It returns the
 * builder's whole text, earlier content included, and leaves the builder changed.
 */
package ru.evtatia.sdk.auth.api.account.select;

public final class ClassNames {
    public static String appendClassName(Class<?> clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }
}
