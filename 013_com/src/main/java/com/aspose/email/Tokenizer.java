/*
 * Splits a string into tokens at a set of delimiter characters, walking a char array with one
 * position that nextToken advances. When skipDelimiters is set, each delimiter comes back as its
 * own one-character token; otherwise runs of delimiters are passed over. hasMoreTokens peeks by
 * calling nextToken and then restoring the position.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;

class Tokenizer
{
	private boolean skipDelimiters;
	private char[] delimiters;
	private final char[] input;
	private long position;

	public Tokenizer(String input)
	{
		ArgumentGuard.notNull(input, StringDecoder.decode(new byte[] {}));

		this.delimiters = StringHelper.toCharArray(StringDecoder.decode(new byte[] {}));
		this.input = StringHelper.toCharArray(input);
	}

	public Tokenizer(String input, String delimiters)
	{
		this(input);

		ArgumentGuard.notNull(delimiters, StringDecoder.decode(new byte[] {}));

		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	public Tokenizer(String input, String delimiters, boolean skipDelimiters)
	{
		this(input, delimiters);

		this.skipDelimiters = skipDelimiters;
	}

	public final String nextToken()
	{
		if (this.position == input.length)
		{
			return null;
		}
		else if (Array.indexOf(Array.boxing(delimiters), (Character)input[(int)position]) != -1 && skipDelimiters)
		{
			return StringHelper.concatObjects(new Object[] { "", Character.valueOf(input[(int)position++]) });
		}
		else
		{
			return scanUntil(delimiters);
		}
	}

	private String scanUntil(char[] delims)
	{
		MessageBuilder content = new MessageBuilder();

		long offset = this.position;

		// If only delimiters remain, the position is restored and null is returned, so repeated
		// calls keep returning null; e.g. "a," gives "a" and then null.
		while (Array.indexOf(Array.boxing(delims), (Character)input[(int)position]) != -1)
		{
			if (++position == input.length)
			{
				// Restore position
				position = offset;
				return null;
			}
		}

		while (Array.indexOf(Array.boxing(delims), (Character)input[(int)position]) == -1)
		{
			content.append(input[(int)position]);

			if (++position == input.length)
			{
				break;
			}
		}

		return content.toString();
	}

	public final boolean hasMoreTokens()
	{
		// Restoring the position in finally makes this a pure peek, even when nextToken throws.
		long savePosition = position;

		try
		{
			return nextToken() != null;
		}
		finally
		{
			position = savePosition;
		}
	}
}
