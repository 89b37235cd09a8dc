/*
 * Walks the entries of a PropertyReader's header and pairs each one with its value, read from a
 * shared byte buffer, to yield PropertyEntry objects. The object is its own iterator, so
 * iterator() returns this and reset() rewinds it for another pass. hasNext() does the work: it
 * reads the next entry and advances, while next() only hands back that entry, so each next() must
 * follow a hasNext().
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class EntryEnumerator implements IGenericEnumerable<PropertyEntry>, IGenericEnumerator
{
	private int index = 0;
	private final byte[] data;
	private final PropertyReader source;
	private final long count;
	private PropertyEntry current;

	public final byte[] getData()
	{
		return data;
	}

	public final long getCount()
	{
		return count;
	}

	public EntryEnumerator(byte[] data, PropertyReader source)
	{
		this.source = source;
		this.data = data;
		// The first four bytes of data are read as an unsigned count; the walk itself stops at the
		// header's entry total.
		count = BitConverter.toUInt32(this.data, 0);
	}

	public final PropertyEntry getCurrent()
	{
		return current;
	}

	@Override public final IGenericEnumerator<PropertyEntry> iterator()
	{
		return this;
	}

	@Override public final boolean hasNext()
	{
		if (index < source.getHeader().getEntries().length)
		{
			HeaderEntry entry = source.getHeader().getEntries()[index];

			byte[] value = null;

			try
			{
				value = source.readValue(entry, data);
			}
			catch (RuntimeException tr)
			{
				value = null;
			}

			// the key is read as an unsigned 32-bit value
			current = new PropertyEntry(entry.getKey() & 0xffffffffL, value, true);
			index++;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override public final void reset()
	{
		index = 0;
	}

	@Override public final void dispose()
	{
	}

	@Override public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override public Object next()
	{
		return getCurrent();
	}
}
