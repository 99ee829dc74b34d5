/*
 * SLF4J Logger that formats and prints nothing: every logging call becomes a LogEvent appended to
 * a queue supplied by the caller, to be handled later by whoever owns that queue. Each event
 * records the current time, the calling thread's name, this logger's name and the SubstituteLogger
 * it was built with. Every is*Enabled method returns true, so no level or marker is filtered here
 * and every call is recorded. Overloads without a marker go through log, which passes a null
 * marker, while marker overloads call enqueueEvent directly, so both paths build events the same
 * way.
 */
package app.logging;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class QueueLogger implements org.slf4j.Logger {
    /**
     * Attached to every event so a consumer can tell which logger produced it.
     */
    SubstituteLogger logger;
    /**
     * Read from the SubstituteLogger once in the constructor, so a null logger fails there with
     * NullPointerException rather than on the first log call.
     */
    String name;
    /**
     * Kept by reference, not copied: events land in the caller's queue, and several loggers may
     * share one queue.
     */
    Queue<LogEvent> events;

    public QueueLogger(SubstituteLogger logger, Queue<LogEvent> events) {
        this.logger = logger;
        this.name = logger.getName();
        this.events = events;
    }

    /**
     * Shorthand for the overloads that take no marker; the event's marker is null.
     */
    private void log(Level level, String message, Object[] args, Throwable throwable) {
        enqueueEvent(level, null, message, args, throwable);
    }

    /**
     * Builds the whole event on the calling thread before the add, so the timestamp and thread
     * name are those of the logging call, not of whoever drains the queue. If the queue is bounded
     * and full, Queue.add throws IllegalStateException back to the logging call.
     */
    private void enqueueEvent(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setMarker(marker);
        event.setLogger(logger);
        event.setLoggerName(name);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());
        events.add(event);
    }

    @Override
    public void debug(String message, Object arg1, Object arg2) {
        // Two arguments are wrapped in a new array, e.g. debug("{} of {}", 3, 7) stores args [3,
        // 7] and leaves the message unformatted.
        log(Level.DEBUG, message, new Object[]{arg1, arg2}, null);
    }

    /**
     * Always true, so callers that check before building costly messages always build them.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void debug(String message, Object... args) {
        // The varargs array is stored as it is, so a caller that reuses and changes that array
        // afterwards also changes the queued event.
        log(Level.DEBUG, message, args, null);
    }

    @Override
    public void trace(String message) {
        // With no arguments, args is stored as null, not as an empty array.
        log(Level.TRACE, message, null, null);
    }

    @Override
    public void debug(String message, Object arg) {
        // A single argument becomes a one-element array.
        log(Level.DEBUG, message, new Object[]{arg}, null);
    }

    @Override
    public void debug(String message, Throwable throwable) {
        // Java picks this overload over debug(String, Object) whenever the second argument's
        // static type is a Throwable, so the exception goes to throwable and args stays null.
        log(Level.DEBUG, message, null, throwable);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public void trace(String message, Object arg) {
        log(Level.TRACE, message, new Object[]{arg}, null);
    }

    @Override
    public void trace(String message, Object arg1, Object arg2) {
        log(Level.TRACE, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void trace(String message, Object... args) {
        // A Throwable placed among the varargs stays in args; only the Throwable overloads fill
        // the event's throwable field.
        log(Level.TRACE, message, args, null);
    }

    @Override
    public void trace(String message, Throwable throwable) {
        log(Level.TRACE, message, null, throwable);
    }

    @Override
    public boolean isTraceEnabled(Marker marker) {
        return true;
    }

    @Override
    public void trace(Marker marker, String message) {
        // Marker overloads keep the marker on the event and otherwise store the message, args and
        // throwable by the same rules as the overloads without a marker.
        enqueueEvent(Level.TRACE, marker, message, null, null);
    }

    @Override
    public void trace(Marker marker, String message, Object arg) {
        enqueueEvent(Level.TRACE, marker, message, new Object[]{arg}, null);
    }

    @Override
    public void trace(Marker marker, String message, Object arg1, Object arg2) {
        enqueueEvent(Level.TRACE, marker, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void trace(Marker marker, String message, Object... args) {
        enqueueEvent(Level.TRACE, marker, message, args, null);
    }

    @Override
    public void trace(Marker marker, String message, Throwable throwable) {
        enqueueEvent(Level.TRACE, marker, message, null, throwable);
    }

    @Override
    public void debug(String message) {
        log(Level.DEBUG, message, null, null);
    }

    @Override
    public boolean isDebugEnabled(Marker marker) {
        return true;
    }

    @Override
    public void debug(Marker marker, String message) {
        enqueueEvent(Level.DEBUG, marker, message, null, null);
    }

    @Override
    public void debug(Marker marker, String message, Object arg) {
        enqueueEvent(Level.DEBUG, marker, message, new Object[]{arg}, null);
    }

    @Override
    public void debug(Marker marker, String message, Object arg1, Object arg2) {
        enqueueEvent(Level.DEBUG, marker, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void debug(Marker marker, String message, Object... args) {
        enqueueEvent(Level.DEBUG, marker, message, args, null);
    }

    @Override
    public void debug(Marker marker, String message, Throwable throwable) {
        enqueueEvent(Level.DEBUG, marker, message, null, throwable);
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public void info(String message) {
        // INFO calls follow the same argument rules as the trace and debug overloads; only the
        // level differs.
        log(Level.INFO, message, null, null);
    }

    @Override
    public void info(String message, Object arg) {
        log(Level.INFO, message, new Object[]{arg}, null);
    }

    @Override
    public void info(String message, Object arg1, Object arg2) {
        log(Level.INFO, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void info(String message, Object... args) {
        log(Level.INFO, message, args, null);
    }

    @Override
    public void info(String message, Throwable throwable) {
        log(Level.INFO, message, null, throwable);
    }

    @Override
    public boolean isInfoEnabled(Marker marker) {
        return true;
    }

    @Override
    public void info(Marker marker, String message) {
        enqueueEvent(Level.INFO, marker, message, null, null);
    }

    @Override
    public void info(Marker marker, String message, Object arg) {
        enqueueEvent(Level.INFO, marker, message, new Object[]{arg}, null);
    }

    @Override
    public void info(Marker marker, String message, Object arg1, Object arg2) {
        enqueueEvent(Level.INFO, marker, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void info(Marker marker, String message, Object... args) {
        enqueueEvent(Level.INFO, marker, message, args, null);
    }

    @Override
    public void info(Marker marker, String message, Throwable throwable) {
        enqueueEvent(Level.INFO, marker, message, null, throwable);
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void warn(String message) {
        log(Level.WARN, message, null, null);
    }

    @Override
    public void warn(String message, Object arg) {
        log(Level.WARN, message, new Object[]{arg}, null);
    }

    @Override
    public void warn(String message, Object arg1, Object arg2) {
        log(Level.WARN, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void warn(String message, Object... args) {
        log(Level.WARN, message, args, null);
    }

    @Override
    public void warn(String message, Throwable throwable) {
        log(Level.WARN, message, null, throwable);
    }

    @Override
    public boolean isWarnEnabled(Marker marker) {
        return true;
    }

    @Override
    public void warn(Marker marker, String message) {
        enqueueEvent(Level.WARN, marker, message, null, null);
    }

    @Override
    public void warn(Marker marker, String message, Object arg) {
        enqueueEvent(Level.WARN, marker, message, new Object[]{arg}, null);
    }

    @Override
    public void warn(Marker marker, String message, Object arg1, Object arg2) {
        enqueueEvent(Level.WARN, marker, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void warn(Marker marker, String message, Object... args) {
        enqueueEvent(Level.WARN, marker, message, args, null);
    }

    @Override
    public void warn(Marker marker, String message, Throwable throwable) {
        enqueueEvent(Level.WARN, marker, message, null, throwable);
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void error(String message) {
        log(Level.ERROR, message, null, null);
    }

    @Override
    public void error(String message, Object arg) {
        log(Level.ERROR, message, new Object[]{arg}, null);
    }

    @Override
    public void error(String message, Object arg1, Object arg2) {
        log(Level.ERROR, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void error(String message, Object... args) {
        log(Level.ERROR, message, args, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        // The exception is stored by reference, so everything it holds stays reachable for as long
        // as the event sits in the queue.
        log(Level.ERROR, message, null, throwable);
    }

    @Override
    public boolean isErrorEnabled(Marker marker) {
        // Returns true for any marker, including null.
        return true;
    }

    @Override
    public void error(Marker marker, String message) {
        enqueueEvent(Level.ERROR, marker, message, null, null);
    }

    @Override
    public void error(Marker marker, String message, Object arg) {
        enqueueEvent(Level.ERROR, marker, message, new Object[]{arg}, null);
    }

    @Override
    public void error(Marker marker, String message, Object arg1, Object arg2) {
        enqueueEvent(Level.ERROR, marker, message, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void error(Marker marker, String message, Object... args) {
        enqueueEvent(Level.ERROR, marker, message, args, null);
    }

    @Override
    public void error(Marker marker, String message, Throwable throwable) {
        // ERROR events are queued like every other level, with no extra handling.
        enqueueEvent(Level.ERROR, marker, message, null, throwable);
    }
}
