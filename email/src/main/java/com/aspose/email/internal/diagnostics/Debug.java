package com.aspose.email.internal.diagnostics;

import com.aspose.email.internal.diagnostics.Log;

/**
 * Provides a set of methods that help you debug your code.
 */
public class Debug {
    private static boolean enabled = true;
    private static int writeCount = 0;
    private static int indentDepth = 0;

    /**
     * writeException logs at this level. Full passes the throwable itself to LogWriter along with
     * its text.
     */
    private static TraceLevel level = TraceLevel.Full;

    private static final Log.Handler listener = new Log.Handler() {
    };

    public enum TraceLevel {
        None,
        Message,
        Full,
        ;

        /**
         * Returns a copy of the constants in declaration order.
         */
        public static TraceLevel[] copyValues() {
            return TraceLevel.values().clone();
        }
    }

    /**
     * Asserts that the condition holds.
     *
     * @param condition the condition to check.
     */
    public static void assertTrue(boolean condition) {
        // assert runs only when the JVM has assertions enabled; otherwise this call does nothing.
        assert condition;
    }

    /**
     * Asserts that the condition holds.
     *
     * @param condition the condition to check.
     * @param message   the message of the failed assertion.
     */
    public static void assertTrueWithMessage(boolean condition, String message) {
        // The message is evaluated only when the assertion runs and fails.
        assert condition : message;
    }

    /**
     * Asserts that the condition holds.
     *
     * @param condition     the condition to check.
     * @param message       the message of the failed assertion.
     * @param detailMessage the detailed message appended to the message.
     */
    public static void assertTrueWithDetail(boolean condition, String message, String detailMessage) {
        // The concatenation is built only on failure, and a null part appears as "null".
        assert condition : message + " " + detailMessage;
    }

    /**
     * Fails an assertion with the specified message.
     */
    public static void fail(String detailMessage) {
        // Does nothing unless assertions are enabled.
        assert false : detailMessage;
    }

    /**
     * Writes a line to the log.
     *
     * @param message the message.
     */
    public static void writeLine(String message) {
        writeMessage(message);
    }

    /**
     * Writes a message to the log.
     *
     * @param message the message.
     */
    public static void writeMessage(String message) {
        Log.write(message);
    }

    /**
     * Writes a trace message to the log.
     *
     * @param message the message to write.
     */
    public static void trace(String message) {
        writeMessage(message);
    }

    /**
     * Writes the value of the object's <b>toString</b> method to the log;
     * throwables are written as exceptions.
     *
     * @param obj the object to write.
     */
    public static void writeObject(Object obj) {
        // Throwables go through writeException so the current trace level applies. A null obj
        // throws NullPointerException.
        if (obj instanceof Throwable) {
            writeException((Throwable) obj);
            return;
        }
        writeMessage(obj.toString());
    }

    /**
     * Writes a category name and a message to the log.
     *
     * @param message
     * A message to write.
     * @param category
     * A category name used to organize the output.
     */
    public static void writeLabeled(String message, String category) {
        // The category and the message go out as two separate log entries, category first.
        writeLine(category + ": ");
        trace(message);
    }

    /**
     * Writes a message to the log if a condition is <b>true</b>.
     *
     * @param condition
     * <b>true</b> to cause a message to be written; otherwise,
     * <b>false</b>.
     * @param message
     * A message to write.
     */
    public static void writeIf(boolean condition, String message) {
        if (condition) {
            trace(message);
        }
    }

    /**
     * Writes an exception to the log at the given trace level.
     *
     * @param e         Exception object to dump.
     * @param traceLevel
     * The level of trace provided.
     */
    public static void writeExceptionAt(Throwable e, TraceLevel traceLevel) {
        // A null traceLevel throws NullPointerException in the switch.
        switch (traceLevel) {
            case None:
                return;

            case Message:
                writeMessage(e.toString());
                return;

            case Full:
                Log.writeException(e.toString(), e);
                return;
        }
    }

    /**
     * Writes an exception to the log at the current trace level.
     *
     * @param e
     * Exception object to dump.
     */
    public static void writeException(Throwable e) {
        writeExceptionAt(e, level);
    }
}
