/*
 * Exception that carries the line and column where an error was found; getCallerKey returns the
 * column.
 */
package com.aspose.email;

class PositionException extends AsposeException
{
	private final int __line;
	private final int __column;
	
	public PositionException(String message, int line, int column)
	{
		super(message);
		__line = line;
		__column = column;
	}
	
	public final int getCallerKey()
	{
		return __column;
	}
	
	public final int getLine()
	{
		return __line;
	}
}
