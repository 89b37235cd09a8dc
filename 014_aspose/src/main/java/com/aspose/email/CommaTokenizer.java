/*
 * Splits a character array into tokens using one read position. nextToken moves that position
 * forward, and hasMoreTokens puts it back after peeking. Runs of delimiters between tokens are
 * skipped unless returnDelimiters is set, in which case each delimiter comes back as its own
 * one-character token. A null token means no text remains.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

/**
 * Splits text into tokens separated by delimiter characters.
 */
class CommaTokenizer
{
	/**
	 * Index of the next unread character in text; it equals text.length once all input is
	 * consumed.
	 */
	private long position;
	private boolean returnDelimiters;

	public CommaTokenizer(String text)
	{
		ArgumentChecks.requireNonNull(text, StringDecoder.decodeString(new byte[] {}));
		this.text = StringHelper.toCharArray(text);
	}

	public CommaTokenizer(String text, String delimiters)
	{
		this(text);

		ArgumentChecks.requireNonNull(delimiters, StringDecoder.decodeString(new byte[] {}));
		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	public CommaTokenizer(String text, String delimiters, boolean returnDelimiters)
	{
		this(text, delimiters);

		this.returnDelimiters = returnDelimiters;
	}
	private final char[] text;
	private char[] delimiters = StringHelper.toCharArray(StringDecoder.decodeString(new byte[] {}));

	public final String nextToken()
	{
		if (position == text.length)
		{
			return null;
		}

		// With delimiters "," and text "a,,b", this branch yields "a", ",", ",", "b" instead of
		// "a", "b".
		if (Array.indexOf(delimiters, text[(int)position]) != -1 && returnDelimiters)
		{
			return StringHelper.concat(new Object[] { "", Character.valueOf(text[(int)position++]) });
		}

		return readUntil(delimiters);
	}

	private String readUntil(char[] delimiters)
	{
		TextBuilder builder = new TextBuilder();
		long postionReset = position;

		// Skips leading delimiters; if only delimiters remain, the position is rewound so the call
		// leaves no trace and null is returned.
		while (Array.indexOf(delimiters, text[(int)position]) != -1)
		{
			if (++position == text.length)
			{
				position = postionReset;
				return null;
			}
		}

		while (Array.indexOf(delimiters, text[(int)position]) == -1)
		{
			builder.append(text[(int)position]);

			if (++position == text.length)
			{
				break;
			}
		}

		return builder.toString();
	}

	public final boolean hasMoreTokens()
	{
		long resetPosition = position;

		try
		{
			return nextToken() != null;
		}
		finally
		{
			position = resetPosition;
		}
	}
}
