package com.aspose.email;

import com.aspose.email.internal.propertyaccess.ActivatorFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Struct;

/**
 * The base of the converters' tokens: the characters of a token in {@link #buffer} and its runs in {@link #entries}.
 * A run is plain text (flags 0: its characters stand in the buffer), a literal (flags 0xC0000000: one code point,
 * kept in the run's code), a marker of a repeated or counted run (flags 0x80000000), or an emitted literal value
 * (flags 0x40000000). {@link #writeLocation} is where the token builder appends, {@link #readLocation} where the
 * token is read.
 */
class CodePointUtil
{
	char[] buffer;
	Entry[] entries;
	final Location readLocation = new Location();
	final Location writeLocation = new Location();
	byte mode;
	int modeValue;
	int size;

	/**
	 * Clears the token for the next one; the buffer and the run table stay allocated.
	 */
	void reset()
	{
		readLocation.reset();
		writeLocation.reset();
		mode = 0;
		modeValue = 0;
		size = 0;
	}

	/**
	 * Copies characters of the run at the location, from the location's offset in that run.
	 *
	 * @return the number of characters copied.
	 */
	final int read(Location[] location, char[] destination, int destinationOffset, int destinationCount)
	{
		Location at = location[0];
		Entry run = entries[at.run];
		int available;
		if (run.getFlags() == 0L)
		{
			available = Math.min(run.getLength() - at.offset, destinationCount);
			if (available <= 0)
			{
				return 0;
			}
			System.arraycopy(buffer, at.index + at.offset, destination, destinationOffset, available);
			return available;
		}
		if (run.getFlags() == 3221225472L)
		{
			int length = runLength(run.getCode());
			available = Math.min(length - at.offset, destinationCount);
			for (int i = 0; i < available; i++)
			{
				int position = at.offset + i;
				destination[destinationOffset + i] = position == 0 ? firstCharOf(run.getCode()) : lastCharOf(run.getCode());
			}
			return Math.max(available, 0);
		}
		return 0;
	}

	/**
	 * The number of UTF-16 characters of a literal code point.
	 */
	static int runLength(int code)
	{
		return charCount(code);
	}

	static char firstCharOf(int code)
	{
		return charCount(code) == 1 ? (char) code : highSurrogate(code);
	}

	static char lastCharOf(int code)
	{
		return charCount(code) == 1 ? (char) code : lowSurrogate(code);
	}

	static int charCount(int codePoint)
	{
		return codePoint > Character.MAX_VALUE ? 2 : 1;
	}

	static char highSurrogate(int codePoint)
	{
		return (char) (((codePoint - Character.MIN_SUPPLEMENTARY_CODE_POINT) >> 10) + Character.MIN_HIGH_SURROGATE);
	}

	static char lowSurrogate(int codePoint)
	{
		return (char) (((codePoint - Character.MIN_SUPPLEMENTARY_CODE_POINT) & 0x3ff) + Character.MIN_LOW_SURROGATE);
	}

	/**
	 * One run of a token.
	 */
	static class Entry extends Struct<Entry>
	{
		private long flags;
		private long span;
		private long value;
		private int length;
		private int code;

		static
		{
			TypeConverter.registerFactory(Entry.class, new ActivatorFactory()
			{
				@Override
				public Object createInstance()
				{
					return new Entry();
				}
			});
		}

		public Entry()
		{
		}

		final void set(long flags, long span, long value, int length, int code)
		{
			this.flags = flags;
			this.span = span;
			this.value = value;
			this.length = length;
			this.code = code;
		}

		final long getFlags()
		{
			return flags;
		}

		final long getSpan()
		{
			return span;
		}

		final long getValue()
		{
			return value;
		}

		final int getLength()
		{
			return length;
		}

		final int getCode()
		{
			return code;
		}

		public void copyTo(Entry target)
		{
			target.set(flags, span, value, length, code);
		}

		@Override
		public Entry Clone()
		{
			Entry result = new Entry();
			copyTo(result);
			return result;
		}

		@Override
		public void CloneTo(Entry target)
		{
			copyTo(target);
		}

		@Override
		public int hashCode()
		{
			return (int) (31 * (31 * (31 * flags + span) + value) + 31 * length + code);
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof Entry))
			{
				return false;
			}
			Entry other = (Entry) obj;
			return other.flags == flags && other.span == span && other.value == value && other.length == length && other.code == code;
		}
	}

	/**
	 * A place in a token: the run, the index of the run's first character in the buffer, and the offset within the run.
	 */
	static class Location extends Struct<Location>
	{
		int run;
		int index;
		int offset;

		public Location()
		{
		}

		final void reset()
		{
			run = 0;
			index = 0;
			offset = 0;
		}

		final Location snapshot()
		{
			return Clone();
		}

		final void restore(Location saved)
		{
			saved.copyTo(this);
		}

		public void copyTo(Location target)
		{
			target.run = run;
			target.index = index;
			target.offset = offset;
		}

		@Override
		public Location Clone()
		{
			Location result = new Location();
			copyTo(result);
			return result;
		}

		@Override
		public void CloneTo(Location target)
		{
			copyTo(target);
		}

		@Override
		public int hashCode()
		{
			return 31 * (31 * run + index) + offset;
		}

		@Override
		public boolean equals(Object obj)
		{
			return obj instanceof Location && ((Location) obj).run == run && ((Location) obj).index == index && ((Location) obj).offset == offset;
		}
	}
}
