package com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics;

import com.belvovio.parser.internal.core.toolkit.logging.DebugLogger;

public class DebugLog {
    private static boolean enabled = true;
    private static int indentLevel = 0;
    private static int indentSize = 0;
    private static ReportLevel reportLevel = ReportLevel.Full;

    private static final DebugLogger.LogPlaceholder logPlaceholder = new DebugLogger.LogPlaceholder() {
    };

    /**
     * These rely on Java assert, which does nothing unless assertions are enabled with -ea.
     */
    public static void assertCondition(boolean z) {
        assert z;
    }

    public static void assertWithMessage(boolean z, String str) {
        assert z : str;
    }

    public static void fail(String str) {
        assert false : str;
    }

    public static void logMessage(String str) {
        writeMessage(str);
    }
    public static void writeMessage(String str) {
        DebugLogger.logDebug(str);
    }

    public static void logText(String str) {
        writeMessage(str);
    }

    /**
     * A null argument throws from toString.
     */
    public static void logObject(Object obj) {
        if (obj instanceof Throwable) {
            logThrowable((Throwable) obj);
        } else {
            writeMessage(obj.toString());
        }
    }

    /**
     * The category and the text go out as two separate log calls.
     */
    public static void logWithCategory(String str, String str2) {
        logMessage(str2 + ": ");
        logText(str);
    }

    public static void logIf(boolean z, String str) {
        if (z) {
            logText(str);
        }
    }

    /**
     * ReportLevel.None matches no case, so nothing is written. Message logs only toString; Full
     * also passes the throwable.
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
    /**
     * Uses the class-wide level, which starts at Full.
     */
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
