/*
 * Walks the record entries of a PropertyRecordTable over one byte buffer and yields a MapiTagValue
 * per entry. hasNext does the work: it reads the entry at the current position, stores it as
 * current and advances. next only returns what the last hasNext produced, and reset restarts at
 * zero. The object is its own iterator, so every iteration shares one position.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class MapiPropertyEnumerator implements IGenericEnumerable<MapiTagValue>, IGenericEnumerator
{
	private final PropertyRecordTable source;
	private final byte[] data;
	private final long totalSize;
	private MapiTagValue current;
	private int position=0;

	public MapiPropertyEnumerator(byte[] data, PropertyRecordTable source)
	{
			this.source = source;
			this.data = data;

			// The first four bytes of data are read as an unsigned total size, so data must hold
			// at least four bytes.
			this.totalSize = BitConverter.toUInt32(this.data, 0);
	}

	public final byte[] getData()
	{
			return this.data;
	}

	public final long getTotalSize()
	{
			return this.totalSize;
	}

	public final MapiTagValue getCurrent()
	{
			return this.current;
	}

	public final IGenericEnumerator<MapiTagValue> iterator()
	{return this;}

	public final boolean hasNext()
	{
			byte[] value;
			if (this.position < this.source.getHeader().getEntries().length)
			{
					RecordEntry item = this.source.getHeader().getEntries()[this.position];

					// A value that fails to read becomes null instead of ending the walk.
					try {
							value = this.source.readValue(item, this.data);
					} catch (RuntimeException ex) {
							value = null;
					}

					// The mask keeps the tag as an unsigned 32-bit number inside a long.
					this.current = new MapiTagValue(item.getValue() & 0xffffffffL, value,true);

					this.position++;
					return true;
			}

			return false;
	}

	public final MapiTagValue getEntry(long tag)
	{
			byte[] value = this.source.findValue(getTotalSize(), tag);
			return value != null ? new MapiTagValue(tag, value,true) : null;
	}

	public final void reset()
	{
            this.position = 0;
	}

	public final void dispose()
	{}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public Object next() {
		return getCurrent();
	}
}
