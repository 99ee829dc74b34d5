/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package ru.evtatia.sdk.auth.api.account.select;

public final class AccountSelectConstants {
}
