/*
 * Abstract character writer that funnels its writes into the one abstract writeCharsFiltered,
 * optionally with a CharDecoder that a subclass uses to escape characters. Single characters, code
 * points and string ranges are first staged in a shared scratch array. Subclasses supply finish,
 * canAccept and writeCharsFiltered.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

abstract class BaseTextWriter implements CharWriter
{

	abstract void finish();

	@Override
	public final boolean isReady()
	{
		return false;
	}
	private CharDecoder filter;

	@Override
	public void setWidth(int width)
	{

		this.writeCodePointFiltered(width, filter);
	}

	@Override
	public void write(char[] input, int start, int count)
	{
		writeCharsFiltered(input, start, count, filter);
	}

	abstract boolean canAccept();

	final void writeChar(char current)
	{
		writeCharFiltered(current, null);
	}
	/**
	 * Scratch array shared by the single-char, code-point and range writers. Its contents are only
	 * valid until the next write.
	 */
	char[] buffer = new char[128];

	void writeString(String str)
	{
		writeRangeFiltered(str, 0, str.length(), null);
	}

	final void writeCharFiltered(char character, CharDecoder handler)
	{
		buffer[0] = character;
		writeCharsFiltered(buffer, 0, 1, handler);
	}

	final void writeCodePointFiltered(int codePoint, CharDecoder filter)
	{
		// A code point above U+FFFF is stored as a surrogate pair in buffer[0] and buffer[1] and
		// written as two chars.
		if (codePoint > Character.MAX_VALUE)
		{
			buffer[0] = UnicodeHelper.getHighSurrogate(codePoint);
			buffer[1] = UnicodeHelper.getLowSurrogate(codePoint);
		}
		else
			buffer[0] = (char) codePoint;

		// Quote, ampersand, angle brackets and no-break space go through writeCharsFiltered, as
		// does any code point when the filter is not an HtmlWriter. Other code points under an
		// HtmlWriter are formatted into a string and sent through writeString instead.
		if (codePoint == 34 || codePoint == 38 || codePoint == 60 || codePoint == 62 || codePoint == 0xA0 ||
				!(filter instanceof HtmlWriter))
		{
			writeCharsFiltered(buffer, 0, (codePoint > Character.MAX_VALUE) ? 2 : 1, filter);
		}
		else
			writeString(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Integer.valueOf(codePoint)}));
	}

	abstract void writeCharsFiltered(char[] input, int start, int count, CharDecoder handler);

	final void writeStringFiltered(String s, CharDecoder handler)
	{
		writeRangeFiltered(s, 0, s.length(), handler);
	}

	final void writeRange(String s, int start, int g)
	{
		writeRangeFiltered(s, start, g, null);
	}

	final void writeRangeFiltered(String s, int start, int count, CharDecoder handler)
	{
		// The array grows to twice the count, so a 200-char range against the initial 128-char
		// array allocates 400.
		if (buffer.length < count)
			buffer = new char[count * 2];

		StringHelper.copyChars(s, start, buffer, 0, count);
		this.writeCharsFiltered(buffer, 0, count, handler);
	}
}
