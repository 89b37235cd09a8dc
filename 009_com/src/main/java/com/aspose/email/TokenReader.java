/*
 * Splits a string into tokens at CR, LF, space, square brackets and parentheses. A double-quoted
 * run is kept as one token even when it contains delimiters, and its quotes are stripped when the
 * token is read.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.e;

class TokenReader implements e
{
	final String text;
	private int tokenStart = 0;
	private int tokenEnd = 0;
	
	public TokenReader(String text)
	{
		this.text = text;
	}
	
	/**
	 * The caller must size tokens to hold at least count entries; the return value is how many
	 * were filled.
	 */
	public int readTokens(int count, String[] tokens)
	{
		int j = 0;
		while (count > 0 && this.hasNext())
		{
			tokens[j] = this.currentToken();
			count--;
			j++;
		}

		return j;
	}
	
	private boolean isDelimiter(char ch)
	{
		switch(ch)
		{
			case (char)13:
			case (char)10:
			case (char)32:
			case (char)91:
			case (char)93:
			case (char)40:
			case (char)41:
			{
				return true;
			}
			default:
			{
				break;
			}
		}
		return false;
	}
	
	@Override
	public boolean hasNext()
	{
		// The next scan starts where the previous token ended; tokenEnd is rewritten below once a
		// token start is found.
		this.tokenStart = this.tokenEnd++;
		while (this.tokenStart < this.text.length())
		{
			if (this.isDelimiter(this.text.charAt(this.tokenStart)))
			{
				this.tokenStart++;
				continue;
			}

			this.tokenEnd = this.tokenStart + 1;
			// An unterminated quote runs to the end of the text.
			if (this.text.charAt(this.tokenStart) == (char)34)
			{
				while (this.tokenEnd < this.text.length())
				{
					if (this.text.charAt(this.tokenEnd) == (char)34)
					{
						this.tokenEnd++;
						break;
					}

					this.tokenEnd++;
				}

				return true;
			}

			// For "ab cd", the first call gives start 0 and end 2 ("ab"); the next skips the space
			// and gives start 3 and end 5 ("cd").
			while (this.tokenEnd < this.text.length() && !this.isDelimiter(this.text.charAt(this.tokenEnd)))
			{
				this.tokenEnd++;
			}

			return true;
		}

		return false;
	}
	
	@Override
	public void reset()
	{
		this.tokenStart = 0;
		this.tokenEnd = 0;
	}
	
	public String currentToken()
	{
		String stoken = r.b(this.text, this.tokenStart, this.tokenEnd - this.tokenStart);
		// Quotes are removed only when the token is longer than 2 characters, so a bare pair of
		// quotes comes back unchanged.
		if ((int)stoken.length() > 2 && stoken.charAt(0) == (char)34 && stoken.charAt((int)stoken.length() - 1) == (char)34)
		{
			stoken = r.b(stoken, (int)1, (int)stoken.length() - 2);
		}

		return stoken;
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
		// Does not advance; hasNext must be called first to move to the next token.
		return currentToken();
	}
}
