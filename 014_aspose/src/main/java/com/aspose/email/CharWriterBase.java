/*
 * Routes single chars, code points and strings into the abstract writeChars, optionally through a
 * CharacterEncoder, using a shared scratch array to hold small pieces. Code points above 0xFFFF
 * are split into a surrogate pair before writing.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

abstract class CharWriterBase implements CharWriter
{
	private CharacterEncoder filter;
	/**
	 * Shared staging array, replaced by a larger one when a range does not fit; a range is copied
	 * into it before being handed to writeChars.
	 */
	char[] scratch = new char[128];

	abstract void finish();

	@Override
	public void writeChar(int i)
	{
		writeCodePointWithFilter(i, filter);
	}

	@Override
	public void writeChars(char[] cs, int i, int i1)
	{
		writeChars(cs, i, i1, filter);
	}

	final void writeChar(char character)
	{
		// Unlike writeChar(int), this overload ignores the filter field and writes with no
		// encoder.
		writeCharWithFilter(character, null);
	}
	
	void writeString(String s)
	{
		writeRangeWithFilter(s, 0, s.length(), null);
	}
	
	final void writeCharWithFilter(char aChar, CharacterEncoder aArg)
	{
		scratch[0] = aChar;
		writeChars(scratch, 0, 1, aArg);
	}

	final void writeCodePointWithFilter(int aChar, CharacterEncoder aArg)
	{
		if (aChar > 0xFFFF)
		{
			scratch[0] = CharClassifier.getHighSurrogate(aChar);
			scratch[1] = CharClassifier.getLowSurrogate(aChar);
		}
		else
		{
			scratch[0] = (char) aChar;
		}

		// The char is written as is when it is one of the listed markup characters or when the
		// filter is not a MarkupWriter; otherwise the code point is formatted through a pattern
		// and sent through writeString without a filter.
		if (aChar == '"' || aChar == '&' || aChar == '<' || aChar == '>' || aChar == '\u00A0'
				|| !(aArg instanceof MarkupWriter))
		{
			writeChars(scratch, 0, (aChar > 0xFFFF) ? 2 : 1, aArg);
		}
		else
		{
			writeString(StringHelper.format(
					StringDecoder.decodeString(new byte[] {}),
					new Object[] { Integer.valueOf(aChar) }));
		}
	}
	
	final void writeStringWithFilter(String aStr, CharacterEncoder aArg)
	{
		writeRangeWithFilter(aStr, 0, aStr.length(), aArg);
	}
	
	final void writeRange(String text, int offset, int count)
	{
		writeRangeWithFilter(text, offset, count, null);
	}
	
	final void writeRangeWithFilter(String text, int offset, int count, CharacterEncoder encoder)
	{
		if (scratch.length < count)
		{
			// Grows to twice the needed count, so a range of 200 chars makes a 400-char array.
			scratch = new char[count * 2];
		}
		StringHelper.copyTo(text, offset, scratch, 0, count);
		writeChars(scratch, 0, count, encoder);
	}
	
	abstract void writeChars(char[] buffer, int offset, int count, CharacterEncoder encoder);
	
	abstract boolean isIdle();

	@Override
	public final boolean getIsFull()
	{
		return false;
	}
}
