/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package ru.evtatia.sdk.kassa.payments.contract.di;

public final class ContractDiConstants {
}
