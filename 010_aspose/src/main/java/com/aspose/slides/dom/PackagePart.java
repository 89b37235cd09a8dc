/*
 * Represents one part of a zip package, holding either its bytes directly or the zip entry they
 * are read from on demand, plus a CRC, a name, a content type and links to related objects. A part
 * built from bytes computes its CRC at once, and one built from an entry takes the entry's CRC.
 * One built from a name alone keeps Long.MIN_VALUE. For an entry-backed part, data stays null
 * until loadData reads it.
 */
package com.aspose.slides.dom;

import com.aspose.slides.binaryio.zip.EntryItem;
import com.aspose.slides.binaryio.zip.EntryList;
import com.aspose.slides.binaryio.zip.EntryStream;
import java.util.Arrays;

public class PackagePart
{


	public PackagePart(String partName, byte[] data)
	{
		this.partName = partName;
		this.data = data;
		// Masking keeps only the low 32 bits, so a checksum result of -1 becomes 4294967295.
		this.crc = com.aspose.slides.binaryio.checksum.CodecConstants.compute(this.data) & 0xffffffffL;
	}

	/**
	 * The initializer runs before each constructor body, so only the name-only constructor leaves
	 * this sentinel in place.
	 */
	private long crc = Long.MIN_VALUE;
	public String partName;
	public String contentType;
	public byte[] data;
	public EntryItem stream;
	public UnderstoodNamespacesList sheet;
	public Relationships parent;
	public Object tag;

	public long getCrc()
	{
		return crc;
	}

	public long getSize()
	{
		// The entry's own size takes precedence over any loaded bytes, and -1 means neither is
		// present.
		if (this.stream != null)
		{
			return this.stream.getSize();
		}
		if (this.data != null)
		{
			return this.data.length;
		}
		return -1L;
	}

	public PackagePart(EntryItem stream)
	{
		this.partName = "/" + stream.getName();
		this.stream = stream;
		this.crc = stream.getCrc();
	}

	public void loadData(EntryList zipFile)
	{
		// Reading happens at most once, and a part given bytes at construction never touches the
		// zip.
		if (this.data != null)
		{
			return;
		}
		this.data = readStream(zipFile, stream);
	}

	static byte[] readStream(EntryList zipFile, EntryItem entry)
	{
		long size = entry.getSize();
		// The upper limit keeps the later int cast and the array allocation within Java's array
		// size range.
		if (size < 0 || size > Integer.MAX_VALUE - 8)
		{
			throw new IllegalStateException("Invalid entry size: " + size);
		}
		int expected = (int) size;
		// The buffer starts at no more than 8192 bytes and doubles, capped at the declared size,
		// so a 20000-byte entry grows through 8192, 16384 and 20000.
		byte[] s = new byte[Math.min(expected, 8192)];
		EntryStream stream = entry.openStream();
		try
		{
			int pos = 0;
			while (pos < expected)
			{
				if (pos == s.length)
				{
					s = Arrays.copyOf(s, (int) Math.min((long) s.length * 2, expected));
				}
				int n = stream.read(s, pos, s.length - pos);
				// A read that returns zero or less ends the loop early, and the array is then
				// trimmed to the bytes actually read.
				if (n <= 0)
				{
					break;
				}
				pos += n;
			}
			if (pos < s.length)
			{
				s = Arrays.copyOf(s, pos);
			}
		}
		finally
		{
			// The stream is released even when a read throws.
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return s;
	}

	public PackagePart(String partName)
	{
		this.partName = partName;
	}
}
