/*
 * Wraps a path from EmfPlusPathCodec behind a leading int32. On read the int32 is discarded, and
 * on write it is filled with the path's colors length. Both directions use 4-byte alignment after
 * the position bytes.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusPathData;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PathDataCodec
{
	public static EmfPlusPathData readPathData(BinaryReader reader)
	{
		EmfPlusPathData pathData = new EmfPlusPathData();
		reader.readInt32(); // Leading count, skipped
		pathData.setPath(EmfPlusPathCodec.readPath(reader, true));
		return pathData;
	}

	public static void writePathData(EmfPlusPathData value, BinaryWriter writer)
	{
		// The count is written before the path, which itself repeats the same length in its own
		// count field.
		writer.writeInt32(value.getPath().getColors().length); //Count
		EmfPlusPathCodec.writePath(value.getPath(), writer, true);
	}
}
