package com.aspose.email;

import com.aspose.email.system.Array;

/**
 * The class that breaks a string into tokens.
 */
class ValueTokenizer
{
	private final char[] input;

	private long position;

	private char[] delimiters = com.aspose.email.internal.util.StringUtils.toCharArray(XorStringDecoder.decode(new byte[]{}));

	private boolean quoted;

	/**
	 * Initializes a new instance of the <see cref="ValueTokenizer"/> class.
	 * 
	 * @param stringToTokenize The string to tokenize.
	 */
	public ValueTokenizer(String stringToTokenize)
	{
		ArgumentChecks.requireNonNull(stringToTokenize, XorStringDecoder.decode(new byte[]{}));
		input = com.aspose.email.internal.util.StringUtils.toCharArray(stringToTokenize);
	}

	public ValueTokenizer(String stringToTokenize, String safeString)
	{
		this(stringToTokenize);

		ArgumentChecks.requireNonNull(safeString, XorStringDecoder.decode(new byte[]{}));

		delimiters = com.aspose.email.internal.util.StringUtils.toCharArray(safeString);
	}

	public ValueTokenizer(String stringToTokenize, String safeString, boolean supportQuotedStrings)
	{
		this(stringToTokenize, safeString);

		quoted = supportQuotedStrings;
	}

	/**
	 * Gets the next token.
	 * 
	 * @return The next token.
	 */
	public final String nextToken()
	{
		if (position == input.length)
		{
			return null;
		}

		if (Array.indexOf(Array.boxing(delimiters),
										Character.valueOf(input[(int) position])) != -1
			&& quoted)
		{
			return com.aspose.email.internal.util.StringUtils.concat(new Object[] {"",
							Character.valueOf(input[(int) position++])});
		}

		return readToken(delimiters);
	}

	private String readToken(char[] separators)
	{
		final com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();
		final long originalPosition = position;

		while (Array.indexOf(Array.boxing(separators),
										Character.valueOf(input[(int) position])) != -1)
		{
			if (++position == input.length)
			{
				position = originalPosition;
				return null;
			}
		}

		while (Array.indexOf(Array.boxing(separators),
										Character.valueOf(input[(int) position])) == -1)
		{
			builder.append(input[(int) position]);

			if (++position == input.length)
			{
				break;
			}
		}

		return builder.toString();
	}

	/**
	 * Gets value, which indicates if the specified string contains more lexemes.
	 * 
	 * @return true if next part of string exist, else - false.
	 */
	public final boolean hasMoreTokens()
	{
		final long originalPosition = position;

		try
		{
			return nextToken() != null;
		}
		finally
		{
			position = originalPosition;
		}
	}
}
