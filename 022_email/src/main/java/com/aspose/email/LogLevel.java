/*
 * Defines six severity levels as fixed instances ordered by ordinal, Trace lowest at 0 through
 * Fatal highest at 5; the comparison helpers and compareTo all compare that ordinal.
 */
package com.aspose.email;

/**
 Logging severity level.
*/
public class LogLevel {
	static final LogLevel highest;
	static final LogLevel lowest;

    private LogLevel(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
    }

	public static final LogLevel Trace, Debug, Information, Warning, Error, Fatal;

	static {
		int i = 0;

		// The post-increment hands out 0 to 5 in this order, so this order alone fixes which level
		// outranks which.
		Trace = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
		Debug = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
		Information = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
		Warning = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
		Error = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
		Fatal = new LogLevel(StringDecoder.decode(new byte[]{}), i++);
	}

	private final String name;
	private final int ordinal;

	/**
	 * Static initializers run in text order, so this array holds the levels only because it
	 * follows the block that creates them; placed above it, every element would be null.
	 */
	private static final LogLevel[] levels =
	{
		Trace, Debug, Information, Warning, Error, Fatal,
	};

    static {
		lowest = levels[0];
		highest = levels[levels.length - 1];
    }

	final int getOrdinal() {
		return this.ordinal;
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
		LogLevel lname = (LogLevel)obj;
		// Returns the ordinal difference, e.g. Error (4) against Debug (1) gives 3; a non-LogLevel
		// argument throws ClassCastException.
		return this.getOrdinal() - lname.getOrdinal();
	}
}
