/*
 * Enumerates MAPI property values by walking the entry table of a PropertyStreamReader and reading
 * each value from the data buffer. The object is its own iterable. iterator returns this, and
 * hasNext does the advancing and stores current. next only returns current, so each next must
 * follow exactly one hasNext, and iterating again needs reset first.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class PropertyValueEnumerator implements IGenericEnumerable<MapiPropertyValue>, IGenericEnumerator {
	private final PropertyStreamReader source;
	private final byte[] data;
	private final long count;
	private MapiPropertyValue current;
	private int index = 0;

	public PropertyValueEnumerator(byte[] data, PropertyStreamReader source) {
		this.source = source;
		this.data = data;
		// The count is an unsigned 32-bit value at offset 0, held in a long so large values stay
		// positive; iteration itself is bounded by the table length, not by this count.
		this.count = BitConverter.toUInt32(this.data, 0);
	}

	public final byte[] getData() {
		return data;
	}

	public final long getCount() {
		return count;
	}

	public final MapiPropertyValue getCurrent() {
		return current;
	}

	@Override
	public final IGenericEnumerator<MapiPropertyValue> iterator() {
		return this;
	}

	@Override
	public final boolean hasNext() {
		if (index < source.getTable().getEntries().length) {
			PropertyEntry entry = source.getTable().getEntries()[index];
			byte[] value = null;
			// A failed read is swallowed, and the entry is still yielded with a null value.
			try {
				value = source.readValue(entry, data);
			} catch (RuntimeException ignored) {
			}
			// Masking keeps the int tag unsigned: a tag with the top bit set, such as 0x8000001F,
			// becomes 2147483679 rather than a negative long.
			current = new MapiPropertyValue((entry.getTag() & 0xFFFFFFFFL), value, true);
			index++;
			return true;
		}

		return false;
	}

	public final MapiPropertyValue getEntry(long index) {
		// Looks the value up by index through findValue instead of walking the table, and returns
		// null when nothing is found.
		byte[] value = source.findValue(getCount(), index);
		return value != null ? new MapiPropertyValue(index, value, true) : null;
	}

	@Override
	public final void reset() {
		index = 0;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return getCurrent();
	}
}
