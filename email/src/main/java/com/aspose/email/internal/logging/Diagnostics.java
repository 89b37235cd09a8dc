/*
 * Static helpers for assertions and logging: the assertion methods throw AssertionError, while
 * warnings, errors and info messages all end in the same Log.write call, so their level is not
 * kept.
 */
package com.aspose.email.internal.logging;

import com.aspose.email.internal.diagnostics.Log;

public class Diagnostics {
   
	private static boolean enabled = true;
    private static int errorCount = 0;
    private static int warningCount = 0;
    private static ErrorMode mode = ErrorMode.LOG_EXCEPTION;
    
    
    private static final Log.Handler handler = new LogHandler();

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
    
    public static void assertTrueWithMessage(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    public static void fail(String message) {
        throw new AssertionError(message);
    }

    /**
     * Warnings are routed through writeError, so they are logged exactly like errors.
     */
    public static void writeWarning(String message) {
        writeError(message);
    }

    public static void writeError(String message) {
        Log.write(message);
    }

    public static void writeInfo(String message) {
        writeError(message);
    }

    public static void logFailure(String message, String tag) {
        // The tag line and the message are written as two separate log calls, tag first.
        writeWarning(tag + c$a$1.L(""));
        writeInfo(message);
    }

    public enum ErrorMode {
        NONE,
        WRITE_ERROR,
        LOG_EXCEPTION
    }

    public static void reportThrowable(Throwable exception) {
        // Uses the static mode, which starts as LOG_EXCEPTION.
        report(exception, mode);
    }

    public static void report(Throwable exception, ErrorMode errorMode) {
        switch (errorMode) {
            case WRITE_ERROR:
                writeError(exception.toString());
                break;
            case LOG_EXCEPTION:
                Log.writeException(exception.toString(), exception);
                break;
            // NONE lands here and reports nothing.
            default:
                break;
        }
    }
}
