/*
 * Splits a character array into tokens on a set of delimiter characters, keeping a read position
 * that each next call moves forward. With skipDelimiters set, a delimiter under the cursor comes
 * back as a one-character token; otherwise runs of delimiters are passed over. hasMore peeks by
 * calling next and then restoring the position.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class CharTokenizer
{
	private final char[] text;
	private char[] delimiters;
	private long position;
	private boolean skipDelimiters;

	public CharTokenizer(String text)
	{
		this.delimiters = StringHelper.toCharArray(StringDecoder.decode(new byte[] {}));
		Guard.requireNonNull(text, StringDecoder.decode(new byte[] {}));
		this.text = StringHelper.toCharArray(text);
	}

	public CharTokenizer(String text, String delimiters)
	    {
		this(text);
		Guard.requireNonNull(delimiters, StringDecoder.decode(new byte[] {}));
		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	public CharTokenizer(String text, String delimiters, boolean skipDelimiters)
	{
		this(text, delimiters);
		this.skipDelimiters = skipDelimiters;
	}

	/**
	 * Returns null once the position reaches the end. For text "a,b" with delimiter ",", calls
	 * without the flag give "a", "b", null; with the flag they give "a", ",", "b", null.
	 */
	public final String next()
	{
		if (position == text.length)
		{
			return null;
		}

		// A delimiter is returned as its own token when delimiters are not skipped silently.
		if ((Array.indexOf(Array.boxing(delimiters), text[(int) position]) != -1) && this.skipDelimiters)
		{
			return StringHelper.concat(new Object[] { "", Character.valueOf(text[(int) (position++)]) });
		}
		else
		{
			return readUntil(delimiters);
		}
	}

	/**
	 * Skips leading set characters, then collects up to the next one or the end. If only set
	 * characters remain, it restores the position and returns null, so every later call also
	 * returns null.
	 */
	private String readUntil(char[] chars)
	{
		TextBuilder builder = new TextBuilder();
		long initPosition = position;
		while (Array.indexOf(Array.boxing(chars), text[(int) position]) != -1)
		{
			if ((++position) == text.length)
			{
				position = initPosition;
				return null;
			}
		}
		while (Array.indexOf(Array.boxing(chars), text[(int) position]) == -1)
		{
			builder.append(text[(int) position]);
			if ((++position) == text.length)
			{
				break;
			}
		}
		return builder.toString();
	}

	public final boolean hasMore()
	{
		long initPosition = position;
		try
		{
			return next() != null;
		}
		finally
		{
			position = initPosition;
		}
	}
}
