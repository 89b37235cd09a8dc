package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.text.TextBuilder;

/**
 * Collects text into a TextBuilder up to a limit set by setLimit, which also clears any earlier
 * content. isFull reports when the length has reached that limit.
 */
class BoundedStringBuilder implements TextWriterBase, StringTextWriter
	{
		private int limit;
		private final TextBuilder buffer;

		public BoundedStringBuilder()
		{
			buffer = new TextBuilder();
		}

		// Must be called before reusing instance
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
		public final void writeChar(int symbol)
		{
			// A code point in the basic plane takes one char. A supplementary code point is split
			// into a surrogate pair, and its low half is appended only if the high half did not
			// fill the buffer.
			if (Character.charCount(symbol) == 1)
			{
				this.buffer.append((char) symbol);
			}
			else
			{
				this.buffer.append(Character.highSurrogate(symbol));
				if (!isFull())
				{
					this.buffer.append(Character.lowSurrogate(symbol));
				}
			}
		}

		@Override
		public final void writeString(String value)
		{
			buffer.append(value);
		}

		@Override
		public final void writeChars(char[] buffer, int index, int count)
		{
			// Copies only as many chars as remain before the limit; for example, a limit of 10, a
			// length of 7 and a count of 5 append 3 chars.
			int allowCount = IntRange.min(count, limit - this.buffer.length());
			this.buffer.append(buffer, index, allowCount);
		}

		@Override
		public final boolean isFull()
		{
			return buffer.length() >= limit;
		}
	}
