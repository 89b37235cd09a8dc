package com.aspose.email;

/** 
 Defines how log messages are weighted as significant or important.
*/
public class LogLevel
{
	static final LogLevel maximum;
	
	static final LogLevel minimum;
	
	private static final LogLevel[] levels;
	
	/** 
	 
	 The log entry provides low-level information for tracing.
	*/
	public static final LogLevel Trace;
	/** 
	 The log entry provides information for developer debugging, not production.
	 
	*/
	public static final LogLevel Debug;
	/** 
	 
	 The log entry provides high-level information for production debugging.
	*/
	public static final LogLevel Information;
	/** 
	 
	 The log entry provides medium-level information for clarification and documentation purposes.
	*/
	public static final LogLevel Warning;
	/** 
	 
	 The log entry provides information regarding serious error messages.
	*/
	public static final LogLevel Error;
	/** 
	 
	 The log entry provides information regarding irrecoverable error conditions.
	*/
	public static final LogLevel Fatal;
	
	static
	{
		int i = 0;
        Trace = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);
        Debug = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);
        Information = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);
        Warning = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);
        Error = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);
        Fatal = new LogLevel(ResourceStringReader.decodeString(new byte[]{}), i++);

		levels = new LogLevel[] { Trace, Debug, Information, Warning, Error, Fatal};
		minimum = levels[0];
		maximum = levels[levels.length - 1];
	}
	
	private LogLevel(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	
	final int getOrdinal()
	{
		return ordinal;
	}
	
	public static boolean op_LessThanOrEqual(LogLevel l1, LogLevel l2)
	{
		return l1.getOrdinal() <= l2.getOrdinal();
	}
	
	public static boolean op_GreaterThanOrEqual(LogLevel l1, LogLevel l2)
	{
		return l1.getOrdinal() >= l2.getOrdinal();
	}
	
	public static boolean op_LessThan(LogLevel l1, LogLevel l2)
	{
		return l1.getOrdinal() < l2.getOrdinal();
	}
	
	public static boolean op_GreaterThan(LogLevel l1, LogLevel l2)
	{
		return l1.getOrdinal() > l2.getOrdinal();
	}
	
	@Override
	public String toString()
	{
		return name;
	}
	
	public final int compareTo(Object o)
	{
		LogLevel l = (LogLevel)o;
		return this.getOrdinal() - l.getOrdinal();
	}
	
	private final String name;
	private final int ordinal;
}
