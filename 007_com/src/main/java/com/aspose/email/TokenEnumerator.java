/*
 * Splits a string into tokens separated by spaces, parentheses, square brackets, CR and LF,
 * treating a double-quoted run as one token. hasNext finds the next token and records its bounds
 * in tokenStart and position. nextToken or next then cuts that span out, so each nextToken must
 * follow its own hasNext.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TokenEnumerator implements IGenericEnumerator
{
	final String source;
	/**
	 * tokenStart marks the token's first character, and position marks the index just past its
	 * end.
	 */
	private int tokenStart = 0;
	private int position = 0;

	public TokenEnumerator(String source)
	{
		this.source = source;
	}

	/**
	 * Writes up to count tokens into the array, starting at index 0, and returns how many were
	 * written.
	 */
	public int nextTokens(int count, String[] tokens)
	{
		String token = null;
		int filled = 0;

		while (count > 0 && this.hasNext())
		{
			token = this.nextToken();
			tokens[filled] = token;
			--count;
			++filled;
		}

		return filled;
	}

	private boolean isSeparator(char character)
	{
		switch (character)
		{
			case ' ':
				return true;
			case '(':
				return true;
			case ')':
				return true;
			case '[':
				return true;
			case ']':
				return true;
			case '\n':
				return true;
			case '\r':
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean hasNext()
	{
		// Scanning starts at the previous end, which is a separator or the end of the string after
		// an unquoted token. The increment to position is overwritten once a token start is found.
		// For "a (b)", the first call yields a; the next skips the space and "(" and yields b; the
		// third finds only ")" and returns false.
		this.tokenStart = this.position++;

		while (this.tokenStart < this.source.length())
		{
			if (this.isSeparator(this.source.charAt(this.tokenStart)))
			{
				++this.tokenStart;
			}
			else
			{
				this.position = this.tokenStart + 1;
				// A quoted token runs through the next double quote, separators included. An
				// unclosed quote runs to the end of the string.
				if (this.source.charAt(this.tokenStart) == '"')
				{
					while (this.position < this.source.length())
					{
						if (this.source.charAt(this.position) == '"')
						{
							++this.position;
							break;
						}

						++this.position;
					}

					return true;
				}

				while (this.position < this.source.length() && !this.isSeparator(this.source.charAt(this.position)))
				{
					++this.position;
				}

				return true;
			}
		}

		return false;
	}

	@Override
	public void reset()
	{
		this.tokenStart = 0;
		this.position = 0;
	}

	public String nextToken()
	{
		String token = StringHelper.substring(this.source, this.tokenStart, this.position - this.tokenStart);
		// Quotes are stripped only from tokens longer than 2 characters. So "ab" in quotes (length
		// 4) becomes ab, while a bare pair of quotes (length 2) is returned unchanged.
		return token.length() > 2 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"' ? StringHelper.substring(token, 1, token.length() - 2) : token;
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return this.nextToken();
	}
}
