package ru.evtatia.sdk.auth.api.account.select.commands

import kotlin.jvm.internal.Intrinsics

// Each value is checked like a non-null parameter, reported under the given name.
fun checkParams(processId: String?, processIdName: String, expireAt: String?, expireAtName: String, callback: ((String) -> Unit)?, callbackName: String) {
    // Checked in order, so a missing processId is reported before expireAt or callback are looked
    // at.
    Intrinsics.checkNotNullParameter(processId, processIdName)
    Intrinsics.checkNotNullParameter(expireAt, expireAtName)
    Intrinsics.checkNotNullParameter(callback, callbackName)
}
