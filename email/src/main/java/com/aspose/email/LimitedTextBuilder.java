/*
 * Collects text into a MessageBuilder up to a limit set by reset. writeChars trims input to the
 * room left, and isFull reports when the length reaches the limit. Until reset is called the limit
 * is 0, so writeChars appends nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.text.MessageBuilder;

class LimitedTextBuilder implements CharSink, StringSink
{
	private int limit;
	private final MessageBuilder buffer;
	public LimitedTextBuilder()
	{
		buffer = new MessageBuilder();
	}

	public final void reset(int d)
	{
		limit = d;
		buffer.setLength(0);
	}
	@Override
	public String toString()
	{
		return buffer.toString();
	}
	@Override
	public final void writeCode(int x)
	{
		if (Character.charCount(x) == 1)
		{
			buffer.append((char)x);
			return;
		}
		else
		{
			buffer.append(Character.highSurrogate(x));
			// After the high surrogate, a full buffer drops the low one: with limit 3 and 2 chars
			// held, the high surrogate brings the length to 3 and the low one is skipped.
			if (!isFull())
			{
				buffer.append(Character.lowSurrogate(x));
			}
		}
	}
	@Override
	public final void writeString(String s)
	{
		buffer.append(s);
	}
	@Override
	public final void writeChars(char[] values, int startIndex, int charCount)
	{
		// Example: with limit 10, 7 chars held and 5 offered, only 3 are appended.
		int count = IntMath.min(charCount, limit - buffer.length());
		buffer.append(values, startIndex, count);
	}
	@Override
	public final boolean isFull()
	{
		if (buffer.length() >= limit)
		{
			return true;
		}
		return false;
	}
}
