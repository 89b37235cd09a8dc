package com.aspose.email;

/**
 * Severity level of a log entry.
 * 
 */
public class LogLevel {
    public static final LogLevel Trace;
    public static final LogLevel Debug;
    public static final LogLevel Information;
    public static final LogLevel Warning;
    public static final LogLevel Error;
    public static final LogLevel Fatal;
    private static final LogLevel[] values;
    static final LogLevel minimum;
    static final LogLevel maximum;

    public final int compareTo(Object obj) {
        LogLevel rhs = (LogLevel)obj;
        return getOrdinal() - rhs.getOrdinal();
    }
    /**
     * Gets the Ordinal.
     * 
     */
    final int getOrdinal() {
        return ordinal;
    }

    private final int ordinal;

    private final String name;

    /**
     * Determines whether the lhs level is less than or equal to the rhs level.
     * 
     * @param lhs The lhs.
     * @param rhs The rhs.
     * @return bool.
     */
    public static boolean op_LessThanOrEqual(LogLevel lhs, LogLevel rhs) {
        return lhs.getOrdinal() <= rhs.getOrdinal();
    }

    /**
     * Determines whether the lhs level is greater than or equal to the rhs level.
     * 
     * @param lhs The lhs.
     * @param rhs The rhs.
     * @return bool.
     */
    public static boolean op_GreaterThanOrEqual(LogLevel lhs, LogLevel rhs) {
        return lhs.getOrdinal() >= rhs.getOrdinal();
    }

    /**
     * The less than operator compares the LHS with the RHS.
     * 
     * @param lhs The lhs.
     * @param rhs The rhs.
     */
    public static boolean op_LessThan(LogLevel lhs, LogLevel rhs) {
        return lhs.getOrdinal() < rhs.getOrdinal();
    }

    /**
     * The more than operator compares the LHS with the RHS.
     * 
     * @param lhs The lhs.
     * @param rhs The rhs.
     */
    public static boolean op_GreaterThan(LogLevel lhs, LogLevel rhs) {
        return lhs.getOrdinal() > rhs.getOrdinal();
    }

    private LogLevel(String name, int ordinal) {
        this.name=name;
        this.ordinal=ordinal;
    }

    public String toString() {
        return name;
    }

    static {
        int ordinal=0;
        Trace = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        Debug = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        Information = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        Warning = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        Error = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        Fatal = new LogLevel(XorStringDecoder.decode(new byte[]{}), ordinal++);
        values = new LogLevel[] { Trace, Debug, Information, Warning, Error, Fatal };
        minimum=values[0];
        maximum=values[values.length-1];
    }

}
