package com.aspose.email;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * A pool of char buffers: rent a buffer of at least a given length and return it when done,
 * so that readers do not allocate a new buffer for every read. Buffer lengths are powers of two.
 */
final class CharArrayPool
{
	private static final int MAX_KEPT_PER_SIZE = 8;

	private final Map<Integer, ArrayDeque<char[]>> free = new HashMap<Integer, ArrayDeque<char[]>>();

	private CharArrayPool()
	{
	}

	static CharArrayPool create()
	{
		return new CharArrayPool();
	}

	/** A buffer of at least the given length (a kept one when there is one). */
	char[] rent(int minimumLength)
	{
		if (minimumLength < 0)
		{
			throw new IllegalArgumentException("minimumLength");
		}
		int size = roundUp(minimumLength);
		synchronized (free)
		{
			ArrayDeque<char[]> kept = free.get(size);
			if (kept != null && !kept.isEmpty())
			{
				return kept.pop();
			}
		}
		return new char[size];
	}

	/** Gives a rented buffer back; buffers the pool did not hand out are ignored. */
	void return_(char[] array)
	{
		if (array == null || array.length == 0 || roundUp(array.length) != array.length)
		{
			return;
		}
		synchronized (free)
		{
			ArrayDeque<char[]> kept = free.get(array.length);
			if (kept == null)
			{
				kept = new ArrayDeque<char[]>();
				free.put(array.length, kept);
			}
			if (kept.size() < MAX_KEPT_PER_SIZE)
			{
				kept.push(array);
			}
		}
	}

	private static int roundUp(int length)
	{
		if (length > (1 << 30))
		{
			return length;
		}
		int size = 16;
		while (size < length)
		{
			size <<= 1;
		}
		return size;
	}
}
