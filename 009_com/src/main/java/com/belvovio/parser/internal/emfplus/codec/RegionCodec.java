/*
 * Reads a region as an int32 count followed by that many rectangles, decoded by
 * RectangleIo.readRectangles. This file has only a reader.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusRegion;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class RegionCodec
{
	public static EmfPlusRegion readRegion(BinaryReader reader)
	{
		EmfPlusRegion result = new EmfPlusRegion();
		result.setCount(reader.readInt32());
		// The count is stored first and then read back from the result, so the rectangles decoded
		// are exactly the number recorded.
		result.setRectangles(RectangleIo.readRectangles(result.getCount(), reader));

		return result;
	}
}
