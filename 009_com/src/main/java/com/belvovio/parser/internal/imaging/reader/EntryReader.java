/*
 * Reads an entry in fixed order: flags, mode, a point, a packed value, a count, a point list, a
 * source and trailing optional data. The flags value steers the later part of the read, choosing
 * the source reader and being handed to BaseProduct for the trailing data.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.CcittReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.CellsProduct;

class EntryReader
{
	public static CellsProduct readEntry(BinaryStreamReader reader)
	{
		CellsProduct entry = new CellsProduct();
		entry.setFlags(reader.readInt32());
		entry.setMode(reader.readInt32());

		entry.setPoint(PointFReader.readPoint(reader));
		// Only the unwrapped value of the packed read is kept on the entry.
		entry.setValue(PackedValueReader.read(reader).getValue());
		entry.setCount(reader.readInt32());
		entry.setPoints(PointFReader.readPoints(entry.getPointCount(), reader));

		// The lowest flag bit selects how the source is stored
		CcittReader source;
		if ((entry.getFlags() & 1) == 1)
			source = FlaggedSourceReader.read(reader);
		else
			source = TiffRgbFrame.read(reader);

		entry.setSource(source);
		// BaseProduct is built with the same flags and reads the optional trailing data last,
		// after the source.
		entry.setOptionalData(new BaseProduct(entry.getFlags()).read(reader));
		return entry;
	}
}
