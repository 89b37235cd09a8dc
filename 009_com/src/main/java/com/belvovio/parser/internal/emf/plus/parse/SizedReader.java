/*
 * Reads a record whose total byte size is given at construction. Length, flags and region are read
 * first, and then a brush is read from whatever bytes remain. The remaining size is measured from
 * the stream position.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.SizedData;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public class SizedReader
{
	/**
	 * Total byte size of the record, counted from the position where readSized starts.
	 */
	private final int size;

	public SizedReader(int size)
	{
		super();
		this.size = size;
	}

	public final SizedData readSized(BinaryReader reader)
	{
        SizedData result = new SizedData();
		// The start position is taken before any read, so the bytes used by the leading fields can
		// be measured.
		long position = reader.getStream().getPosition();
		result.setLength(IntegerReader.readInteger(reader));
		result.setFlags(reader.readInt16());
		result.setRegion(RegionReader2.readRegion(reader));

		// The brush gets the bytes of the record that are left after the fields above.
		int restSize = this.size - (int)(reader.getStream().getPosition() - position);
		result.setBrush(new BrushReader(restSize).readBrush(reader));
		return result;
	}
}
