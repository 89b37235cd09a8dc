/*
 * Holds a list of unsigned entries that is read from and written to a paged stream along a sector
 * chain described by a PstHeader2. readEntries follows the chain for rootSize pages and appends
 * getEntryCount entries from each page. writeEntries appends the list, marker entries for the
 * pages the table takes and, past 109 pages, extra index entries. It then stores the page count in
 * rootSize and writes the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.core.IntMath;

class StreamEntryTable extends UnsignedLongList
{
	private final Stream stream;
	private final PstHeader2 descriptor;

	StreamEntryTable(Stream source, PstHeader2 descriptor)
	{
		this.stream = source;
		this.descriptor = descriptor;
	}

	/** 
	 Reads stream entries from Root Entries chain.
	*/
	final void readEntries()
	{
		UnsignedLongList sectorChain = SectorChainIo.readSectorChain(stream, descriptor);
		byte[] pageBuffer = new byte[descriptor.getPageSettings().getPageSize()];
		BinaryReader reader = new BinaryReader(new MemoryStream(pageBuffer), Encodings.getDefault());
		
		// The mask compares only the low 32 bits of the page index with rootSize.
		for (long pageIndex = 0L; (pageIndex & 0xffffffFFL) < descriptor.rootSize; ++pageIndex)
		{
			// Pages are located through the chain rather than assumed to be contiguous.
			stream.setPosition(descriptor.getPageSettings().computeOffset(sectorChain.getUnsignedItem(pageIndex), true));
			int bytesRead = stream.read(pageBuffer, 0, descriptor.getPageSettings().getPageSize());

			// A short read of any page aborts with FileCorruptedException instead of parsing
			// partial data.
			if (bytesRead != descriptor.getPageSettings().getPageSize())
			{
				throw new FileCorruptedException(ByteStringHelper.decode(new byte[] {}));
			}

			// One buffer and reader serve every page, so the reader is rewound after each refill.
			reader.getBaseStream().setPosition(0L);

			for (int i = 0; i < descriptor.getPageSettings().getEntryCount(); ++i)
			{
				addItem(reader.readUnsignedLong());
			}
		}
	}

	/** 
	 Writes entry table to the stream using "Root Entries" chain.
	*/
	final void writeEntries()
	{
		MemoryStream entries = super.toStream();
		BinaryWriter writer = new BinaryWriter(stream, Encodings.getDefault());
		// Computed from the stream position before anything is written; writeSectorChain later
		// starts from it.
		long rootStart = descriptor.getPageSettings().computeEndOffset(stream.getPosition(), true);

		int rootStreamSize = super.size();
		// The table also needs one entry per page it takes, so pages = ceil((n + ceil(n / e)) /
		// e); for n = 300 and e = 128, ceil(300/128) = 3, then ceil(303/128) = 3.
		int rootStreamPagesCount = IntMath.ceilDiv(rootStreamSize + IntMath.ceilDiv(rootStreamSize, descriptor.getPageSettings().getEntryCount()), descriptor.getPageSettings().getEntryCount());

		stream.write(entries.getBuffer(), 0, (int)entries.getLength());

		// one marker entry per page taken by the table itself
		for (int i = 0; i < rootStreamPagesCount; ++i)
		{
			writer.writeUnsignedLong(0xffffffFDL);
		}
		// Recounts pages with the markers included; for the example above, ceil((300 + 3) / 128) =
		// 3.
		int bidCount = IntMath.ceilDiv(rootStreamSize + rootStreamPagesCount, descriptor.getPageSettings().getEntryCount());
		
		// more than 109 pages need extra index pages
		if (bidCount > 109)
		{
			// dIFSize = ceil((bidCount - 109) / getFatPageCount()); for bidCount 120 and 128 per
			// page this is ceil(11/128) = 1.
			int dIFSize = IntMath.ceilDiv(bidCount - 109, descriptor.getPageSettings().getFatPageCount());

			for (int i = 0; i < dIFSize; ++i)
			{
				writer.writeUnsignedLong(0xffffffFDL);
			}
			for (int i = 0; i < dIFSize; ++i)
			{
				writer.writeUnsignedLong(0xffffffFCL);
			}
			// Recomputed once so the count includes the dIFSize extra pages.
			bidCount = IntMath.ceilDiv(rootStreamSize + rootStreamPagesCount + dIFSize, descriptor.getPageSettings().getEntryCount());
		}

		// A later readEntries with this descriptor reads bidCount pages.
		descriptor.rootSize = bidCount;
		descriptor.getPageSettings().writeTo(writer);
		SectorChainIo.writeSectorChain(stream, rootStart, bidCount, descriptor);
	}
}
