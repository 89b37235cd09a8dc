/*
 * Gathers text into a buffer that has a soft character limit. setLimit also clears the buffer.
 * appendChars clips to the room that is left, and isFull reports when the limit is reached, but
 * writeString and code points are added without clipping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.MathHelper;

class LimitedTextWriter implements CharWriter, LineWriter
{
	private int limit;
	private final TextBuilder buffer = new TextBuilder();

	public final void setLimit(int value)
	{
		limit = value;
		buffer.setLength(0);
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	@Override
	public final void appendCodePoint(int cp)
	{
		// A BMP character is added even when the buffer is full; only the low surrogate of a
		// supplementary character is held back.
		if (Character.charCount(cp) == 1)
			buffer.append((char)cp);
		else
		{
			// surrogate pair: the low half is only written while there is room
			buffer.append(Character.highSurrogate(cp));
			if (!isFull())
				buffer.append(Character.lowSurrogate(cp));
		}
	}

	@Override
	public final void writeString(String text)
	{
		buffer.append(text);
	}

	@Override
	public final void appendChars(char[] text, int offset, int count)
	{
		// With a limit of 10 and 8 characters buffered, a request for 5 copies only 2.
		int maxCount = MathHelper.min(count, limit - buffer.getLength());
		buffer.append(text, offset, maxCount);
	}

	@Override
	public final boolean isFull()
	{
		return buffer.getLength() >= limit;
	}

}
