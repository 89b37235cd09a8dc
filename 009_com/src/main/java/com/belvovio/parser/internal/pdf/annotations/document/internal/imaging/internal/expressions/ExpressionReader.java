/*
 * Cursor over an input string: peek looks ahead without moving, advance and skipWhitespace move
 * forward, and substring cuts text between two recorded positions. Reading past the end returns
 * character 0 instead of throwing, so scanning loops can call peek without checking bounds.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.CharUtils;

public class ExpressionReader
{
	private int position;
	private String input;

	public ExpressionReader()
	{
		this.setInput(null);
	}

	public ExpressionReader(String input)
	{
		this.setInput(input);
	}

	public int getPosition()
	{
		return this.position;
	}

	public boolean isAtEnd()
	{
		return this.position >= this.input.length();
	}

	/**
	 * Null becomes the empty string, so isAtEnd is true at once; any new input also rewinds to
	 * position 0.
	 */
	public void setInput(String value)
	{
		this.input = value != null ? value : Strings.EMPTY;
		this.position = 0;
	}

	public char peek()
	{
		return this.peekAt(0);
	}

	public char peekAt(int i)
	{
		int absPos = this.position + i;
		if (absPos < this.input.length())
			return this.input.charAt(absPos);
		return 0;
	}

	/**
	 * Converts a start and end position to the start-and-length form Strings.substring takes, so
	 * (2, 5) yields three characters.
	 */
	public String substring(int i, int j)
	{
		return Strings.substring(this.input, i, j - i);
	}

	public void advance()
	{
		this.advanceBy(1);
	}

	public void advanceBy(int chars)
	{
		this.position = MathHelper.clamp(this.position + chars, this.input.length());
	}

	public void skipWhitespace()
	{
		while (CharUtils.isWhitespace(this.peek()))
			this.advance();
	}
}
