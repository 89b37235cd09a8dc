package com.aspose.email;

/** Severity of log.*/
public class LogLevel {
    static final LogLevel maxLevel;
    static final LogLevel minLevel;
    private static final LogLevel[] values;
    private final String name;
    private final int ordinal;

    /** Show Trace, Debug, Information, Warning, Error and Fatal messages to logger.*/
    public static final LogLevel Trace;
    /** Show Debug, Information, Warning, Error and Fatal messages to logger.*/
    public static final LogLevel Debug;
    /** Show Information, Warning, Error and Fatal messages to logger.*/
    public static final LogLevel Information;
    /** Show Warning, Error and Fatal messages to logger.*/
    public static final LogLevel Warning;
    /** Show Error and Fatal messages to logger.*/
    public static final LogLevel Error;
    /** Show only Fatal messages to logger.*/
    public static final LogLevel Fatal;

    static {
        int i = 0;
        Trace = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);
        Debug = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);
        Information = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);
        Warning = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);
        Error = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);
        Fatal = new LogLevel(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), i++);

        values = new LogLevel[] {Trace, Debug, Information, Warning, Error, Fatal };

        minLevel = values[0];
        maxLevel = values[values.length - 1];
    }

    private LogLevel(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    final int getOrdinal() {
        return ordinal;
    }

    public static boolean op_LessThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() <= l2.getOrdinal();
    }

    public static boolean op_GreaterThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() >= l2.getOrdinal();
    }

    public static boolean op_LessThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() < l2.getOrdinal();
    }

    public static boolean op_GreaterThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() > l2.getOrdinal();
    }

    @Override
    public String toString() {
        return name;
    }

    public final int compareTo(Object obj) {
        LogLevel l = (LogLevel) obj;
        return getOrdinal() - l.getOrdinal();
    }
}
