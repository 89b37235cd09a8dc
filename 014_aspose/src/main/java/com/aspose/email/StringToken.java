/*
 * Literal text that GroupTreeBuilder reads as the closing marker of the open group whose name it
 * matches.
 */
package com.aspose.email;

class StringToken extends SourceNode
{
	private final String text;

	public StringToken(int startIndex, int endIndex, String text)
	{
		super(startIndex, endIndex);
		this.text = text;
	}

	public final String getText()
	{
		return text;
	}
}
