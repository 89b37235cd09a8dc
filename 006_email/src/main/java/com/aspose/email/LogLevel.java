package com.aspose.email;

public class LogLevel
{

	/**
	* The highest possible value of the log level
	*/
	static final LogLevel highest;

	/**
	* The lowest possible value of the log level
	*/
	static final LogLevel lowest;

	/**
	* All log levels in ascending order
	*/
	private static final LogLevel[] allLevels;

	/**
	* Name of the level
	*/
	private final String name;

	/**
	* Trace
	*/
	public static final LogLevel Trace = new LogLevel(zbfa.a(new byte[]{}), 0);
	/**
	* Debug
	*/
	public static final LogLevel Debug = new LogLevel(zbfa.a(new byte[]{}), 1);
	/**
	* Information
	*/
	public static final LogLevel Information = new LogLevel(zbfa.a(new byte[]{}), 2);
	/**
	* Warning
	*/
	public static final LogLevel Warning = new LogLevel(zbfa.a(new byte[]{}), 3);
	/**
	* Error
	*/
	public static final LogLevel Error = new LogLevel(zbfa.a(new byte[]{}), 4);
	/**
	* Fatal
	*/
	public static final LogLevel Fatal = new LogLevel(zbfa.a(new byte[]{}), 5);

	/**
	* Value of the log level
	*/
	private final int value;
	static
	{
		allLevels = new LogLevel[]{Trace, Debug, Information, Warning, Error, Fatal};
		lowest = allLevels[0];
		highest = allLevels[allLevels.length - 1];
	}

	private LogLevel(final String name, final int value)
	{
		this.name = name;
		this.value = value;
	}

	/** 
	 Compares this instance to a specified object and returns an indication of their relative values.
	 
	 @param obj Another log level to compare to.
	 @return A signed number indicating the relative values of this instance and value.
	*/
	public final int compareTo(Object obj)
	{
		LogLevel level = (LogLevel)obj;
		return this.getValue() - level.getValue();
	}

	final int getValue()
	{
		return this.value;
	}

	/** 
	 Indicates whether log level `obj1` is less than than or equal to `obj2`.
	 
	 @param obj1 Object
	 @param obj2 Object
	 @return bool
	*/
	public static boolean op_LessThanOrEqual(final LogLevel obj1, final LogLevel obj2)
	{
		return obj1.getValue() <= obj2.getValue();
	}

	public static boolean op_GreaterThanOrEqual(final LogLevel obj1, final LogLevel obj2)
	{
		return obj1.getValue() >= obj2.getValue();
	}

	public static boolean op_LessThan(final LogLevel obj1, final LogLevel obj2)
	{
		return obj1.getValue() < obj2.getValue();
	}

	public static boolean op_GreaterThan(final LogLevel obj1, final LogLevel obj2)
	{
		return obj1.getValue() > obj2.getValue();
	}

	/** 
	 Converts this instance to a readable string.
	 
	 @return The name of the level.
	*/
	@Override
	public String toString()
	{
		return this.name;
	}
}
