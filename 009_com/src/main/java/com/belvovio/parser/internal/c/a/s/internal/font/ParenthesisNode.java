/*
 * Parse node that captures the text between an opening parenthesis and its matching closing one,
 * keeping nested pairs inside the text. Depth rises on each '(' and falls on each ')' as bytes are
 * consumed, and an end is accepted only at a ')' reached at depth 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.shared.internal.encoding2.TextEncoding;

public class ParenthesisNode extends ParseNode
{
	private String text;

	public final String getText()
	{
		return text;
	}
	private int depth;

	private PathDataBuilder buffer;

	public ParenthesisNode(ParseNode parent, byte[] input)
	{
		super(parent, input);
		// Marked finished so parse checks for an end at its first byte, which lets '()' yield
		// empty text.
		setFinished(true);
		startTokens = new byte[][]{ TextEncoding.getInstance().getBytes("(") };
		endTokens = new byte[0][];
		buffer = new PathDataBuilder();
	}

	@Override
	public void reset()
	{
		text = null;
		depth = 0;
		buffer = new PathDataBuilder();
		super.reset();
	}

	/**
	 * For input '(a(b)c)' the inner ')' arrives at depth 1 and is consumed, so the text becomes
	 * 'a(b)c'.
	 */
	@Override
	protected byte[] findEnd(int from, int[] returnIndex)
	{
		returnIndex[0] = -1;
		byte[] token = TextEncoding.getInstance().getBytes(")");
		if (ByteMatcher.matches(input, from, token) && depth == 0)
		{
			returnIndex[0] = from;
			return token;
		}
		
		return null;
	}

	@Override
	protected void consume(int index)
	{
		if ((0xff & (int)input[index]) == 0x28) // '('
		{
			depth++;
		}
		else if ((0xff & (int)input[index]) == 0x29) // ')'
		{
			depth--;
		}

		buffer.append(TextEncoding.getInstance().getString(new byte[] { input[index] }));
		super.consume(index);
	}

	@Override
	protected void onExit()
	{
		// Text is set before the next receiver is notified; parse calls reset right after, which
		// sets it back to null, so it is readable only during that notification.
		text = buffer.toString();
		super.onExit();
	}
}
