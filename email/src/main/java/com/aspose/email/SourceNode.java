package com.aspose.email;

/**
 * A node of a parsed template: it remembers the line and column where its text starts. Some
 * callers name the same two numbers start index and end index.
 */
abstract class SourceNode
{
	private final int line;
	private final int column;

	protected SourceNode(int line, int column)
	{
		this.line = line;
		this.column = column;
	}

	public final int getLine()
	{
		return line;
	}

	public final int getColumn()
	{
		return column;
	}

	public final int getStartIndex()
	{
		return line;
	}

	public final int getEndIndex()
	{
		return column;
	}
}
