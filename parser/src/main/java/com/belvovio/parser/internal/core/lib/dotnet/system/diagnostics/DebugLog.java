/*
 * Static debug helpers that pass text and throwables to DebugLogger. The plain message methods all
 * end in writeMessage and DebugLogger.logDebug; logThrowable goes through logException with the
 * class-wide report level, which starts at Full. The assert helpers use Java assert, so they do
 * nothing unless the JVM runs with assertions enabled.
 */
package com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics;

import com.belvovio.parser.internal.core.toolkit.logging.DebugLogger;

public class DebugLog {
    private static boolean enabled = true;
    private static int indentLevel = 0;
    private static int indentSize = 0;
    private static ReportLevel reportLevel = ReportLevel.Full;

    private static final DebugLogger.LogPlaceholder logPlaceholder = new DebugLogger.LogPlaceholder() {
    };

    public static void assertCondition(boolean condition) {
        assert condition;
    }

    public static void assertWithMessage(boolean condition, String message) {
        assert condition : message;
    }

    public static void fail(String message) {
        assert false : message;
    }

    public static void logMessage(String message) {
        writeMessage(message);
    }
    public static void writeMessage(String message) {
        DebugLogger.logDebug(message);
    }

    public static void logText(String message) {
        writeMessage(message);
    }

    /**
     * A null value reaches value.toString() and throws NullPointerException.
     */
    public static void logObject(Object value) {
        if (value instanceof Throwable) {
            logThrowable((Throwable) value);
        } else {
            writeMessage(value.toString());
        }
    }

    /**
     * Category and message are written as two separate log entries.
     */
    public static void logWithCategory(String message, String category) {
        logMessage(category + ": ");
        logText(message);
    }

    public static void logIf(boolean condition, String message) {
        if (condition) {
            logText(message);
        }
    }

    /**
     * Message logs only th.toString() without the stack trace, Full hands the throwable itself to
     * logDebugError, and None matches no case so nothing is logged.
     */
    public static void logException(Throwable th, ReportLevel reportLevel) {
        switch (reportLevel) {
            case Message:
                writeMessage(th.toString());
                return;

            case Full:
                DebugLogger.logDebugError(th.toString(), th);
                return;
        }
    }
    public static void logThrowable(Throwable th) {
        logException(th, reportLevel);
    }

    public enum ReportLevel {
        None,
        Message,
        Full;

        public static ReportLevel[] copyValues() {
            return values().clone();
        }
    }
}
