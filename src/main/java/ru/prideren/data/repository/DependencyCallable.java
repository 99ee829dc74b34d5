package ru.prideren.data.repository;

import calendar.CalendarDate;

import java.util.concurrent.Callable;

public final class DependencyCallable implements Callable {
    public final StatsRepository2 source;
    public final CalendarDate firstProvider;
    public final CalendarDate secondProvider;

    public DependencyCallable(StatsRepository2 source, CalendarDate firstProvider, CalendarDate secondProvider) {
        this.source = source;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object call() {
        return StatsRepository2.fetchTotals(this.source, this.firstProvider, this.secondProvider);
    }
}
