/*
 * Character buffer that is either preloaded with a string or filled through the write methods,
 * with a NUL always kept after its last char. The inherited state field serves as the current
 * length, and writes are cut off at capacity. tryMatch hands the whole array out once and
 * otherwise sets the inherited active flag.
 */
package com.aspose.email;

import com.aspose.ms.System.BufferUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringHelper;

class CharBuffer2 extends AbstractMatcher implements CharSink, IDisposable
{

	private int capacity;
	private String text;
	private char[] matchBuffer;

	public CharBuffer2(String text)
	{
		this(32768, text);
	}

	/**
	 * The int argument is ignored and capacity is fixed at 32768. The text plus a terminating NUL
	 * fills the buffer even if it is longer than the capacity.
	 */
	private CharBuffer2(int unused, String text)
	{
		this.capacity = 32768;

		this.text = text;
		this.matchBuffer = new char[(this.text.length() + 1)];
		StringHelper.getChars(text, 0, this.matchBuffer, 0, text.length());
		this.matchBuffer[text.length()] = 0;
		super.state = text.length();
	}

	/**
	 * Rebuilds the buffer only when the text differs, but always clears active.
	 */
	public final void setText(String text)
	{
		if (!StringHelper.isEqual(this.text, text))
		{
			this.text = text;
			this.matchBuffer = new char[(this.text.length() + 1)];
			StringHelper.getChars(text, 0, this.matchBuffer, 0, text.length());
			this.matchBuffer[text.length()] = 0;
			super.state = text.length();
		}


		super.active = false;
	}

	/**
	 * When the slot is empty, it returns the whole buffer and its length, and returns true at once
	 * if that length is non-zero; in every other case it sets active and still returns true.
	 */
	public final boolean tryMatch(char[][] buffer, int[] start, int[] offset, int[] length)
	{
		if (buffer[0] ==null)
		{
			buffer[0] = this.matchBuffer;
			start[0] = 0;
			length[0] = super.state;
			offset[0] = 0;
			if (length[0] != 0)
			{
				return true;
			}
		}


		super.active = true;
		return true;
	}

	/**
	 * Shortens the visible text by writing a NUL at index; it leaves state unchanged and returns
	 * index.
	 */
	public final int lookup(int index, int unused)
	{

		this.matchBuffer[index] = 0;
		return index;
	}

	public final void skip(int count)
	{
	}

	public final void clear()
	{

		super.state = 0;
		super.active = false;
	}

	// grows the buffer and returns how many chars still fit within the capacity
	private int ensureCapacity(int count)
	{
		// Clamps count to the room left under capacity. With capacity 10 and state 8, a request
		// for 5 yields 2; a result of 0 or less means callers write nothing.
		if ((super.state + count) > this.capacity)
		{
			count = this.capacity - super.state;
		}

		if (count > 0)
		{
			// A buffer built from a capacity starts with no array, so the first write allocates
			// the clamped count plus one slot for the NUL.
			if (null == this.matchBuffer)
			{
				this.matchBuffer = new char[count + 1];
				return count;
			}
			else
			{
				// Grows to twice the needed length, capped at capacity, plus one slot for the NUL;
				// state 10 and count 5 in a 12-char array gives 31 chars.
				if ((this.matchBuffer.length) <= super.state + count)
				{
					char[] old = this.matchBuffer;
					int newSize;

					if ((newSize = (super.state + count) << 1) > this.capacity)
					{
						newSize = this.capacity;
					}

					this.matchBuffer = new char[newSize + 1];
					if (super.state > 0)
					{
						// blockCopy counts bytes, so the char count is doubled.
						BufferUtil.blockCopy(old, 0, this.matchBuffer, 0, super.state << 1);
					}
				}
			}
		}

		return count;
	}

	public CharBuffer2()
	{
		this(32768);
	}

	public CharBuffer2(int capacity)
	{

		this.capacity = capacity;
	}

	/**
	 * Values above Character.MAX_VALUE are stored as a surrogate pair; other values are stored as
	 * one char.
	 */
	public final void writeByte(int codePoint)
	{
		int count;
		if (codePoint > Character.MAX_VALUE)
		{
			if ((count = this.ensureCapacity(2)) > 0)
			{
				this.matchBuffer[super.state] = Character.highSurrogate(codePoint);
				this.matchBuffer[super.state + 1] = Character.lowSurrogate(codePoint);
				super.state += count;
				this.matchBuffer[super.state] = 0;
			}
		}
		else if ((count = this.ensureCapacity(1)) > 0)
		{
			this.matchBuffer[super.state++] = (char)codePoint;
			this.matchBuffer[super.state] = 0;
		}
	}

	public final void appendString(String value)
	{
		int count;
		if ((count = this.ensureCapacity(value.length())) > 0)
		{
			StringHelper.getChars(value, 0, this.matchBuffer, super.state, count);
			super.state += count;
			this.matchBuffer[super.state] = 0;
		}
	}

	public final void write(char[] chars, int offset, int length)
	{
		int count;
		if ((count = this.ensureCapacity(length)) > 0)
		{
			BufferUtil.blockCopy(chars, offset << 1, this.matchBuffer, super.state << 1, count << 1);
			super.state += count;
			this.matchBuffer[super.state] = 0;
		}
	}

	public final boolean isEmpty()
	{
		if (super.state == 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * True once the length has reached capacity, after which writes add nothing.
	 */
	public final boolean isClosed()
	{
		if (super.state >= this.capacity)
		{
			return true;
		}

		return false;
	}
}
