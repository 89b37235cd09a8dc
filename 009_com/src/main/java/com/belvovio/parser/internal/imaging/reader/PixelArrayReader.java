/*
 * Reads rectangles stored as four 16-bit integers, either one returned as a FloatRectangle or a
 * counted array of IntRectangle.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntRectangle;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.reflection.ArrayTypes;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.ArrayUtil;

public class PixelArrayReader
{
	public static FloatRectangle readColor(BinaryStreamReader reader)
	{
		// The four 16-bit reads are evaluated left to right, so they fill the constructor
		// arguments in stream order.
		return new FloatRectangle(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
	}

	public static IntRectangle[] readArray(int count, BinaryStreamReader reader)
	{
		// The array is created through ArrayUtil with count slots, and each slot is filled in
		// index order below.
		IntRectangle[] values = (IntRectangle[])ArrayUtil.toTypedArray(ArrayUtil.createInstance(ArrayTypes.typeOf(IntRectangle.class), count));
		for (int index = 0; index < values.length; ++index)
		{
			// Each slot consumes 8 bytes, so a count of 3 reads 24 bytes; the temporary rectangle
			// is copied into the slot.
			new IntRectangle(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16()).copyTo(values[index]);
		}
		return values;
	}
}
