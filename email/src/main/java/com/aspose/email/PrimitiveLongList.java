/*
 * Collects long values in a growable primitive array without boxing. The add method appends and
 * doubles the capacity when the array is full, and toArray returns a copy trimmed to the count.
 */
package com.aspose.email;

import java.util.Arrays;

public class PrimitiveLongList
{
	private long[] values;
	private int count;

	PrimitiveLongList()
	{
		this(16);
	}

	PrimitiveLongList(int initialCapacity)
	{
		if (initialCapacity < 0)
		{
			throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[] {}) + initialCapacity);
		}
		// A capacity of zero becomes one, so the doubling in grow always makes the array longer.
		values = new long[Math.max(initialCapacity, 1)];
	}

	void add(long value)
	{
		if (count == values.length)
		{
			grow();
		}
		values[count++] = value;
	}

	long[] toArray()
	{
		return Arrays.copyOf(values, count);
	}

	// doubles the capacity, capping at Integer.MAX_VALUE on overflow
	private void grow()
	{
		int newCapacity = values.length << 1;
		// From length 2^30 upward the shift overflows, for example 1073741824 << 1 gives
		// Integer.MIN_VALUE.
		if (newCapacity < 0)
		{
			if (values.length == Integer.MAX_VALUE)
			{
				throw new OutOfMemoryError(ResourceStringReader.decodeString(new byte[] {}));
			}
			newCapacity = Integer.MAX_VALUE;
		}
		values = Arrays.copyOf(values, newCapacity);
	}

}
