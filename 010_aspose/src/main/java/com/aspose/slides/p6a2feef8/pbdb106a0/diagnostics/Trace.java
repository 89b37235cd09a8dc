/*
 * Static diagnostics helper with three groups of methods: assertion checks that throw
 * AssertionError, failure methods that always throw, and tracing methods that all end up at
 * writeLine or at TraceWriter. Conditional variants test their flag and then delegate to the plain
 * method, and labeled variants add a label before the value. Throwables are routed through
 * traceException, which picks the output form from the static reportLevel, set to Full by the
 * static initializer. The enabled, depth and limit fields are only stored and returned; none of
 * the write paths here read them.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import com.aspose.slides.internal.platform.tracing.output.TraceWriter;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class Trace
{
    private static boolean enabled;
    private static int depth;
    private static int limit;
    /**
     * Read only by traceException; nothing in this class changes it after the static initializer,
     * so throwables are always traced in Full form.
     */
    private static TraceLevel reportLevel;
    
    public static void check(final boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
    
    public static void checkWithMessage(final boolean condition, final String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
    
    public static void checkWithDetail(final boolean condition, final String message, final String detail) {
        if (!condition) {
            throw new AssertionError(message + " " + detail);
        }
    }
    
    /**
     * Unlike failWithMessage and failWithDetail, this throws NotSupportedException2 rather than
     * AssertionError, so a catch for AssertionError does not see it.
     */
    public static void fail() {
        throw new NotSupportedException2();
    }
    
    public static void failWithMessage(final String message) {
        throw new AssertionError(message);
    }
    
    public static void failWithDetail(final String message, final String detail) {
        throw new AssertionError(message + " " + detail);
    }
    
    public static void notSupported() {
        throw new NotSupportedException2();
    }
    
    public static void notSupportedAlt() {
        throw new NotSupportedException2();
    }
    
    public static void notSupportedFallback() {
        throw new NotSupportedException2();
    }
    
    /**
     * o must be non-null, because toString is called on it directly and a null throws
     * NullPointerException.
     */
    public static void traceObject(final Object o) {
        writeLine(o.toString());
    }
    
    public static void traceMessage(final String s) {
        writeLine(s);
    }
    
    /**
     * The label comes first in the output: traceObjectLabeled(42, "count") writes "count: 42".
     */
    public static void traceObjectLabeled(final Object o, final String s) {
        writeLine(StringHelper.format("{0}: {1}", s, o.toString()));
    }
    
    /**
     * The argument order is value first, label second: traceLabeled("x", "y") writes "y: x".
     */
    public static void traceLabeled(final String s, final String s2) {
        writeLine(StringHelper.format("{0}: {1}", s2, s));
    }
    
    public static void traceObjectIf(final boolean b, final Object o) {
        if (b) {
            traceObject(o);
        }
    }
    
    public static void traceMessageIf(final boolean b, final String s) {
        if (b) {
            traceMessage(s);
        }
    }
    
    public static void traceObjectLabeledIf(final boolean b, final Object o, final String s) {
        if (b) {
            traceObjectLabeled(o, s);
        }
    }
    
    public static void traceLabeledIf(final boolean b, final String s, final String s2) {
        if (b) {
            traceLabeled(s, s2);
        }
    }
    
    /**
     * Each call builds a Throwable only to read its stack trace, so calling it often costs a stack
     * capture each time.
     */
    public static String callerClassName() {
        // frame 0 is this method, frame 1 its caller
        return new Throwable().getStackTrace()[1].getClassName();
    }
    
    public static void writeLine(final String s) {
        TraceWriter.print(s);
    }
    
    public static void writeFormatted(final String s, final Object... array) {
        TraceWriter.printFormatted(s, array);
    }
    
    public static void traceText(final String s) {
        writeLine(s);
    }
    
    /**
     * Non-Throwable objects are written with toString, while throwables go through the reportLevel
     * switch in traceWithLevel.
     */
    public static void traceThrowable(final Object o) {
        if (o instanceof Throwable) {
            traceException((Throwable)o);
        }
        else {
            writeLine(o.toString());
        }
    }
    
    /**
     * The label and the value go out as two separate writes, unlike traceObjectLabeled, which
     * formats them into one string.
     */
    public static void traceThrowableLabeled(final Object o, final String s) {
        traceMessage(s + ": ");
        traceThrowable(o);
    }
    
    public static void traceTextLabeled(final String s, final String s2) {
        traceMessage(s2 + ": ");
        traceText(s);
    }
    
    public static void traceThrowableIf(final boolean b, final Object o) {
        if (b) {
            traceThrowable(o);
        }
    }
    
    public static void traceTextIf(final boolean b, final String s) {
        if (b) {
            traceText(s);
        }
    }
    
    public static void traceThrowableLabeledIf(final boolean b, final Object o, final String s) {
        if (b) {
            traceThrowableLabeled(o, s);
        }
    }
    
    public static void traceTextLabeledIf(final boolean b, final String s, final String s2) {
        if (b) {
            traceTextLabeled(s, s2);
        }
    }
    
    /**
     * Message writes only t.toString(); Full also hands the throwable to printException so its
     * stack can be included; any other level writes nothing. A null traceLevel throws
     * NullPointerException at the switch.
     */
    public static void traceWithLevel(final Throwable t, final TraceLevel traceLevel) {
        switch (traceLevel) {
            case Message: {
                writeLine(t.toString());
                break;
            }
            case Full: {
                TraceWriter.printException(t.toString(), t);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    public static void traceException(final Throwable t) {
        traceWithLevel(t, Trace.reportLevel);
    }
    
    public static boolean isEnabled() {
        return Trace.enabled;
    }
    
    public static void setEnabled(final boolean enabled) {
        Trace.enabled = enabled;
    }
    
    public static int getDepth() {
        return Trace.depth;
    }
    
    public static void setDepth(final int depth) {
        Trace.depth = depth;
    }
    
    public static int getLimit() {
        return Trace.limit;
    }
    
    public static void setLimit(final int limit) {
        Trace.limit = limit;
    }
    
    static {
        Trace.enabled = true;
        Trace.depth = 0;
        Trace.limit = 0;
        Trace.reportLevel = TraceLevel.Full;
    }
}
