/*
 * Serializes a list of NameRecord entries to a binary block and parses such a block back. toBytes
 * sums the size each entry needs, allocates the array once and then writes a header, eight fixed
 * integers per entry and the entry's strings at two bytes per character, each preceded by a count
 * that includes one extra character and padded to a four-byte boundary. The package-private
 * constructor walks the same layout to rebuild the list, stopping at the first field that would
 * run past the data. Names of entries whose type is not 1 are split at '#' into two strings on
 * write and joined again on read.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;
import com.aspose.slides.ms.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class SummaryInformation implements BinaryWritable
{
	private final List<NameRecord> entries = new List<NameRecord>();

	public List<NameRecord> getEntries()
	{
		return entries;
	}

	@Override
	public byte[] toBytes() {
		byte[] result = null;
		int recordSize = 0;
		if (entries.size() > 0)
		{
			recordSize += 12; // header	(8 byte) + count	(4 byte)
			// Per entry: 32 bytes of fixed integers, 16 for the four tag integers, 4 for the count
			// and two bytes per counted character, plus 2 when the count is odd; e.g. "ab" gives
			// count 3 and 32+16+4+6+2 = 60 bytes.
			for (int i = 0; i < entries.size(); i++)
			{
				recordSize += 32; // attributes
				recordSize += 16;
				int length = entries.get_Item(i).getName().length(); // value
				length++;
				recordSize += 4;
				recordSize += (length * 2);
				if ((length & 1) != 0)
					recordSize += 2;
			}

			int idx = 0;
			result = new byte[recordSize];
			ByteIO.writeShort(result, idx, 0x0041);
			ByteIO.writeShort(result, idx + 2, 0x0000);
			idx += 4;
			// The length field covers everything after the first eight bytes, and the count field
			// stores six per entry, which the reader subtracts once per record.
			ByteIO.writeInt(result, idx, recordSize - 8);
			idx += 4;
			ByteIO.writeInt(result, idx, entries.size() * 6);
			idx += 4;
			for (int i = 0; i < entries.size(); i++)
			{
				ByteIO.writeInt(result, idx, 3);
				idx += 4;
				ByteIO.writeInt(result, idx, 7);
				idx += 4;

				ByteIO.writeInt(result, idx, 3);
				idx += 4;
				ByteIO.writeInt(result, idx, 6);
				idx += 4;


				ByteIO.writeInt(result, idx, 3);
				idx += 4;
				ByteIO.writeInt(result, idx, 0);
				idx += 4;

				ByteIO.writeInt(result, idx, 3);
				idx += 4;
				ByteIO.writeInt(result, idx, 7);
				idx += 4;
				// Only size-1 characters are encoded, so the extra counted slot stays as two zero
				// bytes from the array allocation.
				if (entries.get_Item(i).getType() == 1)
				{
					ByteIO.writeInt(result, idx, 31);
					idx += 4;
					ByteIO.writeInt(result, idx, 1);
					idx += 4;
					ByteIO.writeInt(result, idx, 0);
					idx += 4;
					ByteIO.writeInt(result, idx, 31);
					idx += 4;
					int size = entries.get_Item(i).getName().length();
					size++;
					ByteIO.writeInt(result, idx, size);
					idx += 4;
					new UnicodeEncoding().getBytes(entries.get_Item(i).getName(), 0, size - 1, result, idx);
					idx += (size * 2);
					if ((size & 1) != 0)
						idx += 2;
				}
				else
				{
					// Writes the name part and the extension part as two counted strings; with no
					// extension the pair 1, 0 stands in for the second string, so "ab" without '#'
					// also uses 60 bytes, like the type 1 example.
					ByteIO.writeInt(result, idx, 31);
					idx += 4;
					String name = entries.get_Item(i).getName();
					String ext = "";
					if (StringUtils.indexOf(name, '#') >= 0)
					{
						int hashIndex = StringUtils.indexOf(name, '#');
						ext = StringUtils.substringFrom(name, hashIndex + 1);
						name = StringUtils.substring(name, 0, hashIndex);
					}
					int size = name.length();
					size++;
					ByteIO.writeInt(result, idx, size);
					idx += 4;
					UnicodeEncoding enc = new UnicodeEncoding();
					enc.getBytes(name, 0, size - 1, result, idx);
					idx = (idx + (size * 2));
					if ((size & 1) != 0)
						idx = idx + 2;
					ByteIO.writeInt(result, idx, 31);
					idx += 4;
					if (ext.length() > 0)
					{
						size = ext.length();
						size++;
						ByteIO.writeInt(result, idx, size);
						idx += 4;
						enc.getBytes(ext, 0, size - 1, result, idx);
						idx = idx + (size * 2);
						if ((size & 1) != 0)
							idx = idx + 2;
					}
					else
					{
						ByteIO.writeInt(result, idx, 1);
						idx += 4;
						ByteIO.writeInt(result, idx, 0);
						idx += 4;
					}

				}
			}

		}
		else
		{
			// With no entries a fixed twelve-byte block of three integers, 0x41, 4 and 0, is
			// produced.
			MemoryStream st = new MemoryStream();
			ByteIO.appendInt(st, 0x41);
			ByteIO.appendInt(st, 4);
			ByteIO.appendInt(st, 0);
			result = st.toArray();
		}
		return result;
	}

	public SummaryInformation()
	{
	}

	SummaryInformation(TypedValue value)
	{
		// Skips the first four bytes and the length field, then reads the count that toBytes wrote
		// as six per entry.
		byte[] data = value.toBytes();
		int idx = 4;
		idx += 4;
		int len = ByteIO.readInt(data, idx);
		idx += 4;
		while (len > 0)
		{
			// Skips the eight fixed integers and the first 31 tag. The next integer is 1 for type
			// 1, because toBytes writes 1 there; for other types it is the name's count.
			idx += 36;
			if (!fits(data, idx, 4))
				break;
			int sz = ByteIO.readInt(data, idx);
			idx += 4;
			int type;
			String name;
			if (sz == 1)
			{
				type = 1;
				// Skips the 0 and 31 written after the 1.
				idx += 8;
				if (!fits(data, idx, 4))
					break;
				sz = ByteIO.readInt(data, idx);
				idx += 4;
				// A count below 1 or text running past the data ends parsing, keeping the entries
				// read so far; the product is taken in long so a large count cannot wrap.
				if (sz < 1 || !fits(data, idx, (long) (sz - 1) * 2))
					break;
				name = new UnicodeEncoding().getString(data, idx, (sz - 1) * 2);
				idx += (sz * 2);
				if ((sz & 1) != 0)
					idx += 2;
			}
			else
			{
				type = 2;
				if (sz < 1 || !fits(data, idx, (long) (sz - 1) * 2))
					break;
				UnicodeEncoding enc = new UnicodeEncoding();
				name = enc.getString(data, idx, (sz - 1) * 2);
				idx += (sz * 2);
				if ((sz & 1) != 0)
					idx += 2;
				// Skips the 31 tag that precedes the extension count.
				idx += 4;
				if (!fits(data, idx, 4))
					break;
				sz = ByteIO.readInt(data, idx);
				idx += 4;
				if (sz > 1)
				{
					if (!fits(data, idx, (long) (sz - 1) * 2))
						break;
					String ext = enc.getString(data, idx, (sz - 1) * 2);
					idx += (sz * 2);
					if ((sz & 1) != 0)
						idx += 2;
					name = StringUtils.concat(name, "#", ext);
				}
				else
					idx += 4;
			}
			entries.addItem(new NameRecord(type, name));
			len -= 6;
		}
	}

	/**
	 * Works in long so that idx + count cannot wrap around to a small int and pass the length
	 * test.
	 */
	private static boolean fits(byte[] data, long idx, long count)
	{
		return idx >= 0 && count >= 0 && idx + count <= data.length;
	}
}
