package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;

/**
 * Forms a singly linked chain of text runs, each with a style and an optional hyperlink. Appending
 * either extends the last run or links a new one, and returns the node for the next append, so
 * callers must keep using the returned tail.
 */
final class StyledText
{
	private final TextStyle3 style;
	private final String hyperlink;
	private String text;

	private StyledText next;

	public StyledText(String text)
	{
		this(text, null, TextStyle3.Default);
	}

	public StyledText(String text, TextStyle3 style)
	{
		this(text, null, style);
	}

	public StyledText(String text, String hyperlink, TextStyle3 style)
	{
		this.text = text;
		this.hyperlink = hyperlink;
		this.style = style;
	}

	public final String getText()
	{
		return text;
	}

	public final String getHyperlink()
	{
		return hyperlink;
	}

	public final boolean isHyperlink()
	{
		return !Strings.isNullOrEmpty(getHyperlink());
	}

	public final StyledText getNext()
	{
		return next;
	}

	public final boolean isLast()
	{
		return getNext() == null;
	}

	public final TextStyle3 getStyle()
	{
		return style;
	}

	public final StyledText append(String text)
	{
		return appendOrAddRun(text, null, TextStyle3.Default);
	}

	public final StyledText append(String text, TextStyle3 style)
	{
		return appendOrAddRun(text, null, style);
	}

	public final StyledText appendOrAddRun(String text, String hyperlink, TextStyle3 style)
	{
		// Only the tail of the chain may append.
		if (!isLast())
			throw new UnsupportedOperationException();

		// With "ab" in Bold, appending "c" in Bold gives "abc" on the same node; appending "d" in
		// Italic links a new node and returns it.
		if (TextStyle3.matchesStyle(getStyle(), style) && Strings.equals(getHyperlink(), hyperlink))
			this.text = Strings.concat(this.text, text);
		else
		{
			this.next = new StyledText(text, hyperlink, style);
			return next;
		}

		return this;
	}
}
