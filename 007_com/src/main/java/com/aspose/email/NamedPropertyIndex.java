/*
 * Keeps the index stream as a flat array of 8-byte entries and builds, appends and parses them.
 * Each entry holds a 32-bit value, a 16-bit field with an identifier-table index shifted left plus
 * a kind bit, and two bytes of its position. Both append methods number the new entry by the
 * current entry count and return a bucket tag, under which the mapper files a copy of an entry.
 * getNamedProperties parses every whole entry back into property objects.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

class NamedPropertyIndex
{
	private byte[] indexData;

	public NamedPropertyIndex(byte[] data)
	{
		indexData = data;
	}

	public NamedPropertyIndex()
	{
		indexData = new byte[0];
	}

	public byte[] getData()
	{
		return indexData;
	}

	/**
	 * Trailing bytes that do not fill a whole entry are ignored, and an empty stream gives an
	 * empty list.
	 */
	public final List<MapiNamedProperty> getNamedProperties()
	{
		List<MapiNamedProperty> result = new List<MapiNamedProperty>();
		if (indexData.length == 0)
		{
			return result;
		}
		int numEntries = getData().length / 8;
		for (int i = 0; i < numEntries; i++)
		{
			result.addItem(getNamedPropertyAt(i));
		}
		return result;
	}

	/**
	 * An empty stream returns null before the range check; a negative or too-large offset throws
	 * ArgumentException.
	 */
	private MapiNamedProperty getNamedProperty(int offset)
	{
		if (indexData.length == 0)
		{
			return null;
		}
		if (offset < 0 || offset > getData().length)
		{
			throw new ArgumentException(beg.a(new byte[]{}));
		}
		MapiNamedProperty np = new MapiNamedProperty();
		np.readHeader(getData(), offset);
		return np;
	}

	/**
	 * Entry i starts at byte i * 8, so entry 3 starts at byte 24.
	 */
	private MapiNamedProperty getNamedPropertyAt(int index)
	{
		int offset = index << 3;
		if (offset >= getData().length)
		{
			return null;
		}
		return getNamedProperty(offset);
	}

	// appends a new entry and returns the bucket tag computed from the given entry
	public long writeIndexEntry(long hash, int type, int guidIndex, byte[] data)
	{
		// The stored entry takes the hash argument, which the mapper passes as a name-store
		// offset, while the tag is computed from data, an entry the caller built separately.
		byte[] entryData = buildIndexEntry(hash, type, guidIndex, getData().length / 8);
		long lower32 = BitConverter.toUInt32(data, 0);
		long upper32 = BitConverter.toUInt32(data, 4);
		indexData = MapiPropertyUtil.concat(indexData, entryData);
		// The first word is 4096 plus (low 32 bits XOR low 16 bits of the upper half) mod 251, so
		// it lies between 4096 and 4346. Example: 0x8205 with upper bits 6 gives 0x8203 = 33283,
		// and 33283 % 251 = 151, so the first word is 4247.
		hash = MapiPropertyUtil.combineWords((int)(4096L + (lower32 ^ (upper32 & 0xFFFFL)) % 251L), 258);
		return hash & 0xFFFFFFFFL;
	}

	// appends a new entry and returns the bucket tag computed from it
	public long allocateIndexEntry(long hash, int type, int stringIndex)
	{
		byte[] data = buildIndexEntry(hash, type, stringIndex, getData().length / 8);
		long lower32 = BitConverter.toUInt32(data, 0);
		long upper32 = BitConverter.toUInt32(data, 4);
		indexData = MapiPropertyUtil.concat(indexData, data);
		// Same bucket rule as writeIndexEntry, applied to the entry just appended.
		hash = MapiPropertyUtil.combineWords((int)(4096L + (lower32 ^ (upper32 & 0xFFFFL)) % 251L), 258);
		return hash & 0xFFFFFFFFL;
	}

	/**
	 * Bytes 0 to 3 take hash, bytes 4 and 5 take guidIndex shifted left one with type in bit 0,
	 * and bytes 6 and 7 take the first two bytes of idTableIndex's 32-bit encoding.
	 */
	public byte[] buildIndexEntry(long hash, int type, int guidIndex, int idTableIndex)
	{
		byte[] entryData = new byte[8];
		BufferHelper.blockCopy(Array.boxing(BitConverter.getBytesUInt32(hash)), 0, Array.boxing(entryData), 0, 4);
		BufferHelper.blockCopy(Array.boxing(BitConverter.getBytesInt32(idTableIndex)), 0, Array.boxing(entryData), 6, 2);
		BufferHelper.blockCopy(Array.boxing(BitConverter.getBytesUInt16((guidIndex << 1) | type)), 0, Array.boxing(entryData), 4, 2);
		return entryData;
	}
}
