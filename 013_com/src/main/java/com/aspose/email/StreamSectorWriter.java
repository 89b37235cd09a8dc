/*
 * Loads and writes the allocation table of a compound stream. loadItems walks the sectors listed
 * by the stream's chain, reads each one into a reused buffer and decodes a fixed number of entries
 * from it. save appends the collected entries, then marker entries for the table's own sectors and
 * for any extra index sectors, updates header.sectorCount and writes the chain from the aligned
 * start offset.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamSectorWriter extends CompoundStreamBase
{
	private final Stream stream;
	private final PstHeader2 header;
	StreamSectorWriter(Stream stream, PstHeader2 header)
	{
		this.stream = stream;
		this.header = header;
	}

	@Override
	final void loadItems()
	{
		CompoundStreamBase streams = CompoundStreams.create(stream, header);
		// One sector-sized buffer is reused for each sector, and the reader is rewound to 0 before
		// each decode.
		byte[] bs = new byte[header.getEncoding().getSectorSize()];
		BinaryReader reader = new BinaryReader(new MemoryStream(bs), EncodingProvider.getDefault());
		// the sector index is compared as an unsigned 32-bit value
		for (long sector = 0L; (sector & 0xffffffffL) < header.sectorCount; sector++)
		{
			stream.setPosition(header.getEncoding().getSectorPosition(streams.getSectorIndex(sector), true));
			// A short read means the sector list points past the data, so the file is reported as
			// corrupted.
			if (stream.read(bs, 0, header.getEncoding().getSectorSize()) != header.getEncoding().getSectorSize()) throw new FileCorruptedException(StringDecoder.decode(
			new byte[]{}));
			reader.getStream().setPosition(0L);
			for (int i = 0; i < header.getEncoding().getItemsPerSector(); i++)
			{
				addItem(reader.readItem());
			}
		}
	}

	@Override
	final void save()
	{
		MemoryStream memoryStream = super.toMemoryStream();
		BinaryWriter writer = new BinaryWriter(stream, EncodingProvider.getDefault());
		// Taken before anything is written, so the chain written at the end starts where these
		// entries begin.
		long offset = header.getEncoding().getAlignedPosition(stream.getPosition(), true);
		int size = super.size();
		// The table must also describe its own sectors: with 128 entries per sector and size 1000,
		// ceilDiv(1000,128)=8 and ceilDiv(1008,128)=8 table sectors.
		int fatSectors = SectorMath.ceilDiv(size + SectorMath.ceilDiv(size, header.getEncoding().getItemsPerSector()), header.getEncoding().getItemsPerSector());
		stream.write(memoryStream.getBuffer(), 0, (int)memoryStream.getLength());
		for (int i = 0; i < fatSectors; i++)
		{
			// FAT sector marker
			writer.writeEntry(4294967293L);
		}
		int totalSectors = SectorMath.ceilDiv(size + fatSectors, header.getEncoding().getItemsPerSector());
		// Past 109 sectors, extra index sectors are added, each covering getFatSectorCapacity
		// sectors, and their entries are appended too.
		if (totalSectors > 109)
		{
			int difatSectors = SectorMath.ceilDiv(totalSectors - 109, header.getEncoding().getFatSectorCapacity());
			for (int i = 0; i < difatSectors; i++)
			{
				writer.writeEntry(4294967293L);
			}
			for (int i = 0; i < difatSectors; i++)
			{
				// DIFAT sector marker
				writer.writeEntry(4294967292L);
			}
			// Recounted so the total includes both runs of entries just appended.
			totalSectors = SectorMath.ceilDiv(size + fatSectors + difatSectors + difatSectors, header.getEncoding().getItemsPerSector());
		}
		// Set before the header is written so the stored count matches the entries just written.
		header.sectorCount = totalSectors;
		header.getEncoding().writeTo(writer);
		CompoundStreams.writeChain(stream, offset, totalSectors, header);
	}
}
