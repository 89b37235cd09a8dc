/*
 * Stores Unicode name strings back to back in one byte buffer. Each entry is a 4-byte byte count,
 * then the encoded text, then zero padding up to a multiple of four. appendString returns the
 * offset of the new entry for callers to keep in an index entry, and resolveNames follows such
 * offsets to read the names back onto properties. getStringHash hashes the same encoded bytes that
 * appendString writes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class NameStringStore
{
	private byte[] nameData;

	public NameStringStore(byte[] data)
	{
		nameData = data;
	}

	public NameStringStore()
	{
		nameData = new byte[0];
	}

	public final byte[] getBytes()
	{
		return nameData;
	}

	public long getStringHash(String nameString)
	{
		return MapiPropertyUtil.computeHash(Encoding.getUnicode().getBytes(nameString));
	}

	/**
	 * The result is the buffer length before the call. Example: "abc" encodes to 6 bytes, so size
	 * is 10, padding is 2 and the entry is 12 bytes; on a 12-byte buffer the call returns 12 and
	 * leaves 24 bytes.
	 */
	public long appendString(String nameString)
	{
		byte[] strdata = Encoding.getUnicode().getBytes(nameString);
		int size = 4 + Array.boxing(strdata).getLength();
		// padding that brings the length-prefixed entry up to a multiple of four bytes
		int paddingSize = (size + 3) / 4 * 4 - size;
		byte[] pad4Data = new byte[paddingSize];
		// A null buffer counts as empty, so the first entry lands at offset 0.
		int oldSize = nameData != null ? nameData.length : 0;
		byte[] newNameData = new byte[size + paddingSize + oldSize];
		if (nameData != null)
		{
			Array.copy(Array.boxing(nameData), Array.boxing(newNameData), nameData.length);
		}
		Array.copy(Array.boxing(BitConverter.getBytesInt32(strdata.length)), 0, Array.boxing(newNameData), oldSize, 4);
		Array.copy(Array.boxing(strdata), 0, Array.boxing(newNameData), oldSize + 4, strdata.length);
		if (paddingSize != 0)
		{
			Array.copy(Array.boxing(pad4Data), 0, Array.boxing(newNameData), oldSize + 4 + strdata.length, paddingSize);
		}
		nameData = newNameData;
		return oldSize;
	}

	/**
	 * Only kind 1 properties are read, and their identifier is taken as an offset into this
	 * buffer. Entries whose prefix or text would run past the end are skipped, and an empty
	 * decoded name leaves the property unchanged.
	 */
	public final void resolveNames(List namedProps)
	{
		Iterator it = namedProps.iterator();
		while (it.hasNext())
		{
			MapiNamedProperty prop = (MapiNamedProperty)it.next();
			if (prop.getKind() == 1)
			{
				long offset = prop.identifier & 0xFFFFFFFFL;
				if (offset + 4L > nameData.length)
				{
					continue;
				}
				long len = BitConverter.toUInt32(nameData, (int)offset);
				// Example: in a 24-byte buffer at offset 12, at most 8 bytes of text fit after the
				// prefix, so a count of 10 is rejected.
				if (len > nameData.length - offset - 4L)
				{
					continue;
				}
				byte[] raw = new byte[(int)len];
				Array.copy(Array.boxing(nameData), offset + 4L, Array.boxing(raw), 0L, (int)len);
				String name = Encoding.getUnicode().getString(raw);
				if (!StringHelper.isNullOrEmpty(name))
				{
					prop.setNameId(name);
				}
			}
		}
	}
}
