/*
 * Loads and saves the FAT entry list of a compound file, which is kept in the inherited
 * SectorChainBase items. loadItems follows the sector ids from SectorChainUtil.readSectorChain and
 * reads every entry of each listed sector. saveItems writes the entries at the current stream
 * position, adds entries for the sectors the table itself takes, updates the header count and
 * writes the sector chain. Both take sizes and offsets from the header's sector block.
 */
package com.aspose.email;

import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryWriter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;

class CompoundStreamHandler extends SectorChainBase
{

	private final ByteStream stream;
	private final CompoundFileHeader header;

	CompoundStreamHandler(ByteStream stream, CompoundFileHeader header)
	{
		this.stream = stream;
		this.header = header;
	}

	final void loadItems()
	{
		SectorChainBase ids = SectorChainUtil.readSectorChain(stream, header);
		byte[] buffer = new byte[header.getSectorBlock().getSectorSize()];
		BinaryReader reader = new BinaryReader(new MemoryObjectStream(buffer), Encoding.getDefault());
		// Runs fatSectorCount times; the mask compares the counter as an unsigned 32-bit value.
		for (long i = 0; (i & 0xFFFFFFFFL) < header.fatSectorCount; i++)
		{
			stream.setPosition(header.getSectorBlock().getSectorOffset(ids.getItem(i), true));
			// A short read means the file ends inside a sector, which is reported as corruption
			// instead of parsing a partly filled buffer.
			if (stream.read(buffer, 0, header.getSectorBlock().getSectorSize()) != header.getSectorBlock().getSectorSize())
			{
				throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
			}
			// The reader wraps the same buffer, so rewinding it to 0 makes it read the sector just
			// loaded.
			reader.getStream().setPosition(0);
			for (int j = 0; j < header.getSectorBlock().getEntriesPerSector(); j++)
			{
				addItem(reader.readUnsignedInt());
			}
		}
	}

	final void saveItems()
	{
		MemoryObjectStream ms = super.toMemoryStream();
		BinaryWriter streamWriter = new BinaryWriter(stream, Encoding.getDefault());
		// Taken before anything is written, so fatPos is the sector where the table data starts.
		long fatPos = header.getSectorBlock().getSectorId(stream.getPosition(), true);
		int oldCount = super.size();
		// c counts the sectors needed once the table's own sector entries are included; with 128
		// entries per sector and 300 items, ceilDiv(300,128)=3 and ceilDiv(303,128)=3, so c is 3.
		int c = MathUtil.ceilDiv(oldCount + MathUtil.ceilDiv(oldCount, header.getSectorBlock().getEntriesPerSector()), header.getSectorBlock().getEntriesPerSector());
		stream.write(ms.getBuffer(), 0, (int) ms.getLength());
		for (int i = 0; i < c; i++)
		{
			streamWriter.writeLongAsInt(4294967293L);
		}
		int b = MathUtil.ceilDiv(oldCount + c, header.getSectorBlock().getEntriesPerSector());
		// more FAT sectors than the header can list need extra DIFAT sectors
		if (b > 109)
		{
			int b2 = MathUtil.ceilDiv(b - 109, header.getSectorBlock().getDifatEntriesPerSector());
			for (int i = 0; i < b2; i++)
			{
				streamWriter.writeLongAsInt(4294967293L);
			}
			for (int i = 0; i < b2; i++)
			{
				streamWriter.writeLongAsInt(4294967292L);
			}
			// The b2 extra sectors add entries too, so b is computed again with them included.
			b = MathUtil.ceilDiv(oldCount + c + b2, header.getSectorBlock().getEntriesPerSector());
		}
		header.fatSectorCount = b;
		header.getSectorBlock().writeTo(streamWriter);
		SectorChainUtil.writeSectorChain(stream, fatPos, b, header);
	}
}
