package com.aspose.email;

/**
 * 
 * <p>The {@link LogLevel} enumeration represents
 * the defined levels of logging for events.</p>
*/
public class LogLevel {
	/** Log only trace messages.
	*/
	public static final LogLevel Trace = new LogLevel(StringDecoder.decode(new byte[] {}), 0);
	/** Log only debug messages.
	*/
	public static final LogLevel Debug = new LogLevel(StringDecoder.decode(new byte[] {}), 1);
	/** Log information, warning, error and fatal error messages.
	*/
	public static final LogLevel Information = new LogLevel(StringDecoder.decode(new byte[] {}), 2);
	/** Log only warning, error and fatal error messages.
	*/
	public static final LogLevel Warning = new LogLevel(StringDecoder.decode(new byte[] {}), 3);
	/** Log only error and fatal error messages.
	*/
	public static final LogLevel Error = new LogLevel(StringDecoder.decode(new byte[] {}), 4);
	/** Log only fatal error messages.
	*/
	public static final LogLevel Fatal = new LogLevel(StringDecoder.decode(new byte[] {}), 5);

	private static final LogLevel[] allLevels;

	static final LogLevel minLevel;

	static final LogLevel maxLevel;

	static {
		allLevels = new LogLevel[] { Trace, Debug, Information, Warning, Error, Fatal };
		minLevel = allLevels[0];
		maxLevel = allLevels[allLevels.length - 1];
	}

	private final String label;

	private final int value;
	
	private LogLevel(String label, int value) {
		this.label = label;
		this.value = value;
	}

	int getValue() {
		return value;
	}

	/** Returns whether the first level is less than or equal to the second.
	 * 
	 * @return Operation Result Value
	*/
	public static boolean op_LessThanOrEqual(LogLevel a, LogLevel b) {
		if (a.getValue() <= b.getValue()) return true; else return false;
	}

	/** Returns whether the first level is greater than or equal to the second.
	 * 
	 * @return Operation Result Value
	*/
	public static boolean op_GreaterThanOrEqual(LogLevel a, LogLevel b) {
		if (a.getValue() >= b.getValue()) return true; else return false;
	}

	/** Returns whether the first level is less than the second.
	 * 
	 * @return Operation Result Value
	*/
	public static boolean op_LessThan(LogLevel a, LogLevel b) {
		if (a.getValue() < b.getValue()) return true; else return false;
	}

	/** Returns whether the first level is greater than the second.
	 * 
	 * @return Operation Result Value
	*/
	public static boolean op_GreaterThan(LogLevel a, LogLevel b) {
		if (a.getValue() > b.getValue()) return true; else return false;
	}

	/** Returns a string that represents the current object.
	 * 
	 * @return A string that represents the current object.
	*/
	@Override
	public String toString() {
		return label;
	}

	public int compareTo(Object obj) {
		LogLevel right = (LogLevel)obj;
		return this.getValue() - right.getValue();
	}
}
