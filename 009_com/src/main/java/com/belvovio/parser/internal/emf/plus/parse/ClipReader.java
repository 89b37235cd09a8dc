/*
 * Reads clip data within a byte budget: an optional six-float matrix selected by flag bit 2, then
 * image data filling whatever the budget has left.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.ClipData;

class ClipReader
{
	// ATTRIBUTES
	private final int flags;
	private final int size;

	// CONSTRUCTORS
	public ClipReader(int flags, int size)
	{
		this.flags = flags;
		this.size = size;
	}

	// METHODS
	public final ClipData readClip(BinaryReader reader)
	{
		long start = reader.getStream().getPosition();

		ClipData result = new ClipData();

		if ((flags & 2) > 0)
		{
			result.setTransform(ColorReader.readColor(reader));
		}

		// This is the budget left after the optional matrix; for example, a size of 100 with the
		// 24-byte matrix read leaves 76.
		int clipSize = size - (int)(reader.getStream().getPosition() - start);

		// Remaining budgets of 24 bytes or fewer produce no region, and those bytes are not
		// consumed.
		if (clipSize > 24)
		{
			result.setRegion(new ImageDataReader(null, clipSize, clipSize).readImageData(reader));
		}

		return result;
	}
}
