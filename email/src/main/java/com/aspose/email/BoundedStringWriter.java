package com.aspose.email;

class BoundedStringWriter implements CharSink, StringCharSink
{
	private int limit;
	private final com.aspose.email.internal.text.ItemTarget buffer = new com.aspose.email.internal.text.ItemTarget();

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

	// A code point outside the basic plane is written as two chars; the second one is
	// dropped once the limit has been reached.
	@Override
	public final void writeCodePoint(int codePoint)
	{
		if (CodePointUtil.charCount(codePoint) == 1)
		{
			buffer.append((char)codePoint);
		}
		else
		{
			buffer.append(CodePointUtil.highSurrogate(codePoint));
			if (!isFull())
			{
				buffer.append(CodePointUtil.lowSurrogate(codePoint));
			}
		}
	}

	@Override
	public final void writeString(String value)
	{
		buffer.append(value);
	}

	@Override
	public final void write(char[] ca, int offset, int count)
	{
		int availableCount = com.aspose.email.internal.util.MathHelper.min(count, limit - buffer.getLength());
		buffer.append(ca, offset, availableCount);
	}

	@Override
	public final boolean isFull()
	{
		return (buffer.getLength() >= limit) ? true : false;
	}
}
