/*
 * Supplies the replacement text for characters an encoder cannot map. fallback loads a string from
 * CharReplacementFallback's table, using "?" when the table has none, and getNextChar hands it out
 * one char at a time.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallbackBuffer;

class CharReplacementBuffer extends EncoderFallbackBuffer
{
	private String replacement;
	private int position;

	@Override
	public boolean fallback(char badChar, int index)
	{
		position = 0;
		replacement = CharReplacementFallback.getReplacement(badChar);
		if (replacement == null)
			replacement = "?";
		return true;
	}

	@Override
	public boolean fallback(char high, char low, int index)
	{
		position = 0;
		// Surrogate pairs are never looked up and always become "?".
		replacement = "?";
		return true;
	}

	@Override
	public char getNextChar()
	{
		if (replacement == null || position == replacement.length())
			return (char)0;
		return replacement.charAt(position++);
	}

	@Override
	public boolean movePrevious()
	{
		if (position > 0)
		{
			position--;
			return true;
		}

		return false;
	}

	@Override
	public void reset()
	{
		// After reset, getRemaining reports 1 for the pending "?".
		replacement = "?";
		position = 0;
	}

	public static int getMaxReplacementLength()
	{
		// CharReplacementFallback.getMaxCharCount returns this as its limit.
		return 5;
	}

	@Override
	public int getRemaining()
	{
		return (replacement != null) ? (replacement.length() - position) : 0;
	}
}
