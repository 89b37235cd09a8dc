/*
 * Holds a list of 32-bit unsigned sector ids, filled either from a stream of 4-byte values or by
 * appending, and serializes it back into a new in-memory stream with one 4-byte value per id.
 */
package com.aspose.slides.binaryio.storage;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class SectorChain
{
	private final List<java.lang.Long> sectorIds = new List<java.lang.Long>();

	public SectorChain()
	{
	}

	public SectorChain(SeekableStream stream)
	{
		stream.setPosition(0L);
		// Reads length/4 ids from the start, and trailing bytes short of a full id are ignored; a
		// 514-byte stream gives 128 ids.
		this.loadSectors(stream, (int) stream.getLength() / 4);
	}

	public void loadSectors(SeekableStream stream, int sectorCount)
	{
		BinaryReader reader = new BinaryReader(stream, CodePageEncoding.getUtf16LittleEndian());

		for (int i = 0; i < sectorCount; ++i)
		{
			this.sectorIds.addItem(reader.readUInt32());
		}

	}

	public void addSector(long sectorId)
	{
		this.sectorIds.addItem(sectorId);
	}

	public long getSector(long index)
	{
		// Only the low 32 bits of the index are kept before the int cast.
		return this.sectorIds.get_Item((int) (index & 4294967295L));
	}

	public void setSector(long index, long value)
	{
		this.sectorIds.set_Item((int) (index & 4294967295L), value);
	}

	public MemoryStream toStream()
	{
		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream, CodePageEncoding.getUtf16LittleEndian());

		for (long i = 0L; (i & 4294967295L) < this.sectorIds.size(); ++i)
		{
			long sectorRef = this.getSector(i) & 4294967295L;
			writer.writeUInt32(sectorRef);
		}

		return stream;
	}

	public int getSectorCount()
	{
		return this.sectorIds.size();
	}
}
