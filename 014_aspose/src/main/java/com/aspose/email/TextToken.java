/*
 * Source node that carries a piece of literal template text at a given line and column.
 */
package com.aspose.email;

class TextToken extends SourceNode
{
	private final String __text;
	
	public TextToken(int line, int column, String value)
	{
		super(line, column);
		__text = value;
	}
	
	public final String getText()
	{
		return __text;
	}
}
