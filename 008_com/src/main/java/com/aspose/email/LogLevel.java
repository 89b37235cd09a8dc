/*
 * Defines six ordered logging severities, from Trace at 0 to Fatal at 5, as a fixed set of
 * instances behind a private constructor. Each level holds a display name, which toString returns,
 * and an ordinal. The comparison operators and compareTo all work on the ordinals, so Trace ranks
 * lowest and Fatal highest.
 */
package com.aspose.email;

public class LogLevel {

	static final LogLevel maxLevel;
	static final LogLevel minLevel;

	private final String name;
	private final int ordinal;

	private LogLevel(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	public static final LogLevel Trace = new LogLevel(StringDecoder.decode(new byte[]{}),0);
	public static final LogLevel Debug = new LogLevel(StringDecoder.decode(new byte[]{}),1);
	public static final LogLevel Information = new LogLevel(StringDecoder.decode(new byte[]{}),2);
	public static final LogLevel Warning = new LogLevel(StringDecoder.decode(new byte[]{}),3);
	public static final LogLevel Error = new LogLevel(StringDecoder.decode(new byte[]{}),4);
	public static final LogLevel Fatal = new LogLevel(StringDecoder.decode(new byte[]{}),5);

	private static final LogLevel[] levels = new LogLevel[] {
			Trace,
			Debug,
			Information,
			Warning,
			Error,
			Fatal,
	};

	static {
		// minLevel and maxLevel are read from the ends of levels, which must stay in ordinal
		// order. The array must also be declared after the constants it lists, because static
		// initializers run in text order.
		minLevel = levels[0];
		maxLevel = levels[levels.length - 1];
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
		return this.name;
	}

	public final int compareTo(Object obj) {
		LogLevel level = (LogLevel)obj;
		// With ordinals from 0 to 5 the subtraction cannot overflow; for example,
		// Warning.compareTo(Debug) gives 3 - 1 = 2. Passing an object that is not a LogLevel
		// throws ClassCastException.
		return this.getOrdinal() - level.getOrdinal();
	}
}
