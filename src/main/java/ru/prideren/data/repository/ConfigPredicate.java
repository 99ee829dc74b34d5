/*
 * Holds no state; an RxJava Predicate that passes each RemoteConfigState to
 * RemoteConfigRepository.callIsFinishedState.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Predicate;

public final class ConfigPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return RemoteConfigRepository.callIsFinishedState((RemoteConfigStorage.RemoteConfigState) obj);
    }
}
