package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.lang.MathUtils;

class ImapLiteralWriter implements LineWriter, CharWriter
{
	private int limit = 0;

	private final MessageBuilder buffer = new MessageBuilder();

	public final void setLimit(int value)
	{
		this.limit = value;
		this.buffer.setLength(0);
	}

	@Override
	public String toString()
	{
		return this.buffer.toString();
	}

	@Override
	public final void appendCodePoint(int codePoint)
	{
		if (Character.charCount(codePoint) == 1)
		{
			this.buffer.append((char)((codePoint)));
		}
		else
		{
			this.buffer.append(Character.highSurrogate(codePoint));
			if (!this.isFull())
			{
				this.buffer.append(Character.lowSurrogate(codePoint));
			}
		}
	}

	/// <summary>
	/// Appends the specified value.
	/// </summary>
	/// <param name="value">Value.</param>
	@Override
	public final void writeString(String value)
	{
		this.buffer.append(value);
	}

	/// <summary>
	/// Appends the specified word.
	/// </summary>
	/// <param name="word">Word.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count.</param>
	@Override
	public final void append(char[] word, int offset, int count)
	{
		int realCount = MathUtils.min(count, this.limit - this.buffer.length());
		this.buffer.append(word, offset, realCount);
	}

	/// <summary>
	/// Gets a value indicating whether the limit has been reached.
	/// </summary>
	/// <value>
	/// Value indicating whether the limit has been reached.
	/// </value>
	@Override
	public final boolean isFull()
	{
		return this.buffer.length() >= this.limit;
	}
}
