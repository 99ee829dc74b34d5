/*
 * Defers StatsRepository2.fetchTotals until call() runs, passing the held repository and both
 * DateTime values in constructor order. Any exception from fetchTotals propagates out of call(),
 * which declares throws Exception.
 */
package ru.prideren.data.repository;

import hirondelle.date4j.DateTime;

import java.util.concurrent.Callable;

public final class DependencyCallable implements Callable {
    public final StatsRepository2 source;
    public final DateTime firstProvider;
    public final DateTime secondProvider;

    public DependencyCallable(StatsRepository2 source, DateTime firstProvider, DateTime secondProvider) {
        this.source = source;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object call() throws Exception {
        return StatsRepository2.fetchTotals(this.source, this.firstProvider, this.secondProvider);
    }
}
