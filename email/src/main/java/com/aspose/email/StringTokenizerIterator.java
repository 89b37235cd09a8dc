/*
 * Splits a string into tokens over a delimiter set, whitespace by default, and walks the text with
 * a position index. nextToken either returns a single delimiter char, when returnDelimiters is set
 * and one is current, or skips delimiters and collects the next run of other chars. When the input
 * is used up it throws IllegalArgumentException. hasMoreTokens and hasNext probe by calling
 * nextToken and then restoring the position.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

import java.util.Iterator;

final class StringTokenizerIterator implements Iterator
{
	private char[] chars = null;
	private long position = 0;
	
	private String delimiters = " \t\n\r\f";
	
	private boolean returnDelimiters = false;
	
	
	/**
	 * For an empty string, position 0 already equals the length, so the first nextToken throws.
	 */
	private StringTokenizerIterator(String s)
	{
		chars = s.toCharArray();
	}

	
	public StringTokenizerIterator(String s, String delimiters)
	{
		this(s);
		this.delimiters = delimiters;
	}
	
	
	public StringTokenizerIterator(String s, String delimiters, boolean returnDelimiters)
	{
		this(s, delimiters);
		this.returnDelimiters = returnDelimiters;
	}


	public final String nextToken()
	{
		String savedDelimiters = this.delimiters;
		this.delimiters = savedDelimiters;

		if (position == chars.length)
		{
			throw new com.aspose.ms.System.IllegalArgumentException();
		}
		// With "," as the delimiter and returnDelimiters set, "a,b" yields "a", ",", "b".
		if (StringHelper.indexOfChar(savedDelimiters, chars[(int) position]) != -1 && this.returnDelimiters)
		{
			return "" + chars[(int) position++];
		}
		else
		{
			return scanToken(savedDelimiters.toCharArray());
		}
	}
	
	
	/**
	 * Leading delimiters are skipped. If only delimiters remain, the position is restored and an
	 * exception is thrown, so trailing delimiters mean no more tokens. For example, "a  " with
	 * spaces gives "a" and then stops.
	 */
	private String scanToken(char[]delim)
	{
		String token = "";
		long savedPosn = position;

		// Skip leading delimiters; running out of input restores the position
		if (StringHelper.indexOfChar(new String(delim), chars[(int) position]) != -1)
		{
			while (true)
			{
				if (StringHelper.indexOfChar(new String(delim), chars[(int) position]) != -1)
				{
					position++;
					if (position == chars.length)
					{
						position = savedPosn;
						throw new com.aspose.ms.System.IllegalArgumentException();
					}
				}
				else
				{
					break;
				}
			}
		}

		// Stops at a delimiter without consuming it, or at the end of the text.
		while (true)
		{
			if (StringHelper.indexOfChar(new String(delim), chars[(int) position]) == -1)
			{
				token = StringHelper.appendChar(token, chars[(int) position]);
				position++;
				if (position == chars.length)
				{
					break;
				}
			}
			else
			{
				break;
			}
		}

		return token;
	}
	
	
	public final boolean hasMoreTokens()
	{
		// Restoring the position in finally means repeated calls never advance the iterator, but
		// each call scans a whole token.
		long savedPosn = position;
		try
		{
			nextToken();
		}
		catch(RuntimeException ex)
		{
			return false;
		}
		finally
		{
			position = savedPosn;
		}
		return true;
	}

	public final Object next()
	{
		return nextToken();
	}

	public final boolean hasNext()
	{
		return hasMoreTokens();
	}

	public final void remove()
	{
		throw new UnsupportedOperationException();
	}
}
