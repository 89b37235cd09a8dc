/*
 * Reads a region as flags, a size, and clip data whose flags come from the region.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.RegionData;

class RegionReader
{
	// ATTRIBUTES
	private final int recordSize;

	// CONSTRUCTORS
	public RegionReader(int recordSize)
	{
		this.recordSize = recordSize;
	}

	// METHODS
	public final RegionData readRegion(BinaryReader reader)
	{
		RegionData data = new RegionData();
		data.setFlags(reader.readInt32());
		data.setSize(reader.readInt32());
		// The clip budget is the constructor's size minus 8; for example, 40 from BrushReader
		// gives 32. The size field read above does not affect it.
		int clipSize = recordSize - 8;
		data.setData(new ClipReader(data.getFlags(), clipSize).readClip(reader));
		return data;
	}
}
