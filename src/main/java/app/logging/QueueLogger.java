package app.logging;

import java.util.Queue;

import logsupport.DelegateLogger;

/**
 * Logger that writes nothing itself. Each call becomes a LogEvent appended to the given queue for
 * whoever drains it.
 */
public class QueueLogger implements logapi.Logger {
    DelegateLogger logger;
    String name;
    Queue<LogEvent> events;

    public QueueLogger(DelegateLogger logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once here; every event carries this value.
        this.name = logger.getName();
        this.events = events;
    }

    private void log(Level level, String message, Object[] args, Throwable throwable) {
        // These overloads never set a marker. args is null when no arguments were passed.
        enqueueEvent(level, null, message, args, throwable);
    }

    private void enqueueEvent(Level level, logapi.Marker marker, String message, Object[] args, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        // Timestamp and thread name are taken on the calling thread at call time, not when the
        // queue is drained.
        event.setThreadName(Thread.currentThread().getName());
        events.add(event);
    }

    @Override
    public void debug(String message, Object arg1, Object arg2) {
        log(Level.DEBUG, message, new Object[]{arg1, arg2}, null);
    }

    /**
     * Always true, so no call is filtered out before being queued.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void debug(String message, Object... args) {
        log(Level.DEBUG, message, args, null);
    }

    @Override
    public void trace(String message) {
        log(Level.TRACE, message, null, null);
    }

    @Override
    public void debug(String message, Object arg) {
        log(Level.DEBUG, message, new Object[]{arg}, null);
    }

    @Override
    public void debug(String message, Throwable throwable) {
        log(Level.DEBUG, message, null, throwable);
    }

    @Override
    public String getName() {
        return name;
    }
}
