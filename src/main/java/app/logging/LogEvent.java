package app.logging;

import logsupport.DelegateLogger;

/**
 * Plain mutable holder filled field by field by QueueLogger. No setter checks its input, so
 * message, args and throwable may be null.
 */
public class LogEvent implements LoggingEvent {
    Level level;
    String loggerName;
    DelegateLogger logger;
    String threadName;
    String message;
    Object[] args;
    long timestamp;
    Throwable throwable;

    public LogEvent() {
    }

    public DelegateLogger getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(DelegateLogger logger) {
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
}
