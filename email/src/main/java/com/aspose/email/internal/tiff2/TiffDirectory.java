/*
 * Builds and writes one TIFF image file directory. The constructor takes the main entries, drops
 * Exif and GPS pointer and XMP entries, wraps any Exif and GPS entries in nested SubDirectoryEntry
 * values and sorts everything by tag. write then emits the entry count, the entries with their
 * external data and the next-directory offset, and pads each value to four bytes. writeTiffHeader
 * writes the file header that precedes the first directory.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.internal.tiff4.UndefinedValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

public class TiffDirectory
{
	private final List<TiffTagValue> entries;

	public TiffDirectory(TiffTagValue[] entries, TiffTagValue[] exifEntries, TiffTagValue[] gpsEntries, TiffTagValue[]
			extraEntries)
	{
		this.entries = new List<>(Array.toGenericList(entries));

		//filter out ifd directories
		for (TiffTagValue te : entries)
		{
			// The loop walks the parameter array, not this list, so removing matches from the list
			// does not disturb iteration; only the low 16 bits of the tag info are compared with
			// the pointer ids.
			if ((te.getTagInfo() & 0xFFFF) == TiffTagId.ExifIfd) //Exif IFD Pointer
			{
				this.entries.removeItem(te);
			}
			else if ((te.getTagInfo() & 0xFFFF) == TiffTagId.GpsIfd) //GPS IFD Pointer
			{
				this.entries.removeItem(te);
			}
			else if ((te.getTagInfo() & 0xFFFF) == TiffTagId.XmpPacket) //XMP
			{
				this.entries.removeItem(te);
			}
		}

		//append subdirs
		if (exifEntries != null && exifEntries.length > 0)
		{
			// Null or empty Exif and GPS arrays add no pointer entry at all.
			this.entries.addItem(new TiffDirectory.SubDirectoryEntry(exifEntries, TiffTagId.ExifIfd));
		}
		if (gpsEntries != null && gpsEntries.length > 0)
		{
			this.entries.addItem(new TiffDirectory.SubDirectoryEntry(gpsEntries, TiffTagId.GpsIfd));
		}
		if (extraEntries != null && extraEntries.length > 0)
		{
			for (TiffTagValue et : extraEntries)
			{
				// Extra entries are appended without the pointer filtering applied to the main
				// entries.
				this.entries.addItem(et);
			}
		}
		//sort by tag id
		this.entries.sort();
	}

	public final int getLength()
	{
		// This count is written as the entry count in write and is also the basis of
		// getDataLength.
		return com.aspose.email.internal.imaging2.ElementCounter.countEnabled(entries.toArray(new TiffTagValue[0]));
	}

	public static void writeTiffHeader(TiffStreamWriter bw)
	{
		// If the stream starts at 0, the two 16-bit writes leave position 4, so the first
		// directory offset written is 8, directly after the header.
		int btc = bw.getStream().isBigEndian() ? 0x4D4D : 0x4949;
		//01..02 	2 	Byte-Align	4D4D= Big Endian; 49,49 = Litle Endian
		bw.getStream().writeInt16((short)btc);
		//03..04 	2 	Magic Number	002a == 42 (42 = 2a)
		bw.getStream().writeInt16((short)0x2A);
		//05..08 	4 	Offset of the 0th IFD
		//01 00 00 00 = 00000001 = 1
		//32 00 00 00 = 00000032 = 50
		//07 2f 00 00 = 0000 2f07 = 12039
		bw.writeUInt32(bw.getStream().getPosition() + 4 & 0xffffffffL);
	}

	public final void updateEntries(TiffTagValue[] entries)
	{
		for (TiffTagValue te : entries)
		{
			for (int i = 0; i < this.entries.size(); i++)
			{
				// Only the first entry with an identical full tag info is replaced; an entry whose
				// tag info is not already present is ignored rather than added.
				if (this.entries.get_Item(i).getTagInfo() == te.getTagInfo())
				{
					this.entries.set_Item(i, te);
					break;
				}
			}
		}
	}

	public final long getDataLength()
	{
		// Two bytes of entry count, twelve per entry and four for the next-directory offset; for
		// example, 10 entries give 126 bytes.
		return getLength() * 12L + 2L + 4L;
	}

	public final void write(TiffStreamWriter bw, long dataOffset, boolean lastDir)
	{
		//each value must be aligned to 4 bytes
		long wa = 4 - dataOffset % 4;
		// wa is 4 when dataOffset is already aligned; for example, 10 gives wa 2 and moves to 12,
		// while 8 stays 8.
		if (wa != 4)
		{
			dataOffset = dataOffset + wa;
		}

		//write directory length
		bw.writeUInt16(getLength() & 0xffff);

		//directory entries
		TiffTagValue[] ent = entries.toArray(new TiffTagValue[0]);

		//directory entry values
		long ofs = dataOffset + 0;
		// Entries are written with value offsets starting at the aligned dataOffset, each
		// advancing by its byte size, so ofs ends just past the last value and serves as the
		// next-directory offset.
		ofs = writeExternalData(bw, ent, ofs);

		//write next directory offset or 0
		bw.writeUInt32(lastDir ? 0 : ofs & 0xffffffffL);

		// Returns to the data area before padding, because padExternalData writes at the current
		// stream position.
		bw.getStream().setPosition(dataOffset);
		padExternalData(bw, ent);
	}

	/**
	 * Skips null entries, entries without values and UndefinedValue entries, and returns the
	 * offset advanced by the byte sizes of the entries it did write.
	 */
	private static long writeExternalData(TiffStreamWriter bw, TiffTagValue[] ent, long ofs)
	{
		for (TiffTagValue te : ent)
		{
			if (te != null && te.hasValues())
			{
				if (!TypeCaster.isInstance(te, UndefinedValue.class))
				{
					te.writeTo(bw, ofs);
					ofs = ofs + (te.getByteSize() & 0xffffffffL);
				}
			}
		}

		return ofs;
	}

	private static void padExternalData(TiffStreamWriter bw, TiffTagValue[] ent)
	{
		for (TiffTagValue te : ent)
		{
			if (te != null && te.hasValues())
			{
				if (!TypeCaster.isInstance(te, UndefinedValue.class))
				{
					// calcWriteSize is called at the current position, and for SubDirectoryEntry
					// it also writes the nested directory; each value is then padded to a multiple
					// of four, so a size of 6 gets 2 zero bytes and a size of 8 gets none.
					long rem = 4 - te.calcWriteSize(bw) % 4;
					if (rem != 4)
					{
						byte[] b = new byte[(int)rem];
						bw.writeBytes(b);
					}
				}
			}
		}
	}

	/**
	 * Pointer entry for a nested directory: it counts as one long whose value is the offset of the
	 * nested data, and calcWriteSize writes its children. Reading, getValue, setValue and
	 * newInstance all throw NotImplementedException.
	 */
	private static class SubDirectoryEntry extends TiffTagValue
	{
		private final TiffTagValue[] children;

		public SubDirectoryEntry(TiffTagValue[] ch, int tag)
		{
			super(tag);
			this.children = ch;

			long ln = 0;
			for (TiffTagValue te : children)
			{
				if (te != null && te.hasValues())
				{
					if (!TypeCaster.isInstance(te, UndefinedValue.class))
					{
						ln = ((ln & 0xFFFFFFFFL) + (te.getByteSize() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
						entryCount++;
					}
				}
			}
			// dataLength is the child value bytes plus 12 per counted child, plus 4 for the next
			// offset when the sum is nonzero; for example, children of sizes 8 and 4 give 12 + 24
			// + 4 = 40, with every sum kept to unsigned 32 bits.
			ln = ((ln & 0xFFFFFFFFL) + ((0xCL * (entryCount & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
			if ((ln & 0xFFFFFFFFL) > 0)
			{
				//add next entry dir offset
				ln = ((ln & 0xFFFFFFFFL) + 4) & 0xFFFFFFFFL;
			}
			this.dataLength = ln;
		}

		/**
		 * Changed only in the constructor, where it counts the children that have values and are
		 * not UndefinedValue.
		 */
		private long entryCount;
		private final long dataLength;

		@Override
		public long getCount()
		{
			return 1;
		}

		@Override
		public int getDataType()
		{
			//is 4 - IFD TIFF_LONG
			return TiffDataType.Long;
		}

		@Override
		public long getLength()
		{
			return dataLength;
		}

		@Override
		public Object getValue()
		{
			//value is written separately
			throw new NotImplementedException();
		}

		@Override
		public void setValue(Object value)
		{
			throw new NotImplementedException();
		}

		@Override
		public long calcWriteSize(TiffStreamWriter bw)
		{
			bw.writeUInt16((int)(entryCount & 0xFFFF));
			// Child values start after the entry table and a 2-byte next-directory field, measured
			// from the position just past the 16-bit count.
			long nextDataOffset = bw.getStream().getPosition() + (0xCL * (entryCount & 0xFFFFFFFFL) & 0xFFFFFFFFL) + 2;
			writeExternalData(bw, children, nextDataOffset);
			//write next ifd offset
			bw.getStream().writeInt16((short)0);
			//pad
			padExternalData(bw, children);
			// Any surplus of getByteSize() over dataLength is written as zero bytes; no filler is
			// written when dataLength is equal or larger.
			long w = (getByteSize() & 0xFFFFFFFFL) - (dataLength & 0xFFFFFFFFL);
			if (w > 0)
			{
				byte[] bx = new byte[(int)w];
				bw.writeBytes(bx);
			}
			return (getByteSize() & 0xFFFFFFFFL);
		}

		@Override
		protected void readValue(ByteSource br, long length, long count)
		{
			//not implemented
			throw new NotImplementedException();
		}

		/**
		 * The entry's own value is the 32-bit offset at which its nested data starts.
		 */
		@Override
		protected void writeValue(TiffStreamWriter bw, long nextDataOffset)
		{
			//next ifd offset
			bw.writeUInt32(nextDataOffset & 0xFFFFFFFFL);
		}

		@Override
		protected TiffTagValue newInstance()
		{
			//not implemented
			throw new NotImplementedException();
		}
	}
}
