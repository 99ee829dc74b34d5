/*
 * Mutable holder for one SLF4J logging event: QueueLogger fills it through the setters, and
 * consumers read it back through the LoggingEvent getters.
 */
package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class LogEvent implements LoggingEvent {
    /**
     * The fields have package access, so classes in app.logging can read them without the getters.
     */
    Level level;
    Marker marker;
    String loggerName;
    SubstituteLogger logger;
    String threadName;
    String message;
    /**
     * Kept as given, not copied, and null when the logging call had no arguments.
     */
    Object[] args;
    /**
     * Milliseconds since the epoch, as QueueLogger sets it from System.currentTimeMillis.
     */
    long timestamp;
    /**
     * Null unless the call used one of the Throwable overloads.
     */
    Throwable throwable;

    public LogEvent() {
    }

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public Marker getMarker() {
        return marker;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public Object[] getArgumentArray() {
        return args;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }
}
