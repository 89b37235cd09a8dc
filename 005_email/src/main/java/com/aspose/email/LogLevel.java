package com.aspose.email;

///<name>Severity of an LogEntry.</name>
public class LogLevel {
    static final LogLevel lowest;
    static final LogLevel highest;

    ///<description>Trace level, most information</description>
    public static final LogLevel Trace = new LogLevel(zbfi.a(new byte[]{}), 0);
    ///<description>Debug level, quite a bit of information</description>
    public static final LogLevel Debug = new LogLevel(zbfi.a(new byte[]{}), 1);
    ///<description>Informational level, normal levels of info</description>
    public static final LogLevel Information = new LogLevel(zbfi.a(new byte[]{}), 2);
    ///<description>Warning level, errors that can be ignored</description>
    public static final LogLevel Warning = new LogLevel(zbfi.a(new byte[]{}), 3);
    ///<description>Error level, erros that may not be fatal, but should be attended to</description>
    public static final LogLevel Error = new LogLevel(zbfi.a(new byte[]{}), 4);
    ///<description>Critical, log only on absolutely fatal errors.</description>
    public static final LogLevel Fatal = new LogLevel(zbfi.a(new byte[]{}), 5);

    private static final LogLevel[] values = new LogLevel[]
            {Trace, Debug, Information, Warning, Error, Fatal};

    private final String name;
    private final int ordinal;

    private LogLevel(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    final int getOrdinal() {
        return this.ordinal;
    }

    static {
        lowest = values[0];
        highest = values[values.length - 1];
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
        LogLevel level = (LogLevel) obj;
        return getOrdinal() - level.getOrdinal();
    }
}
