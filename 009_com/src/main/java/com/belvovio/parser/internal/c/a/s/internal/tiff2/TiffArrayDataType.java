/*
 * Abstract TIFF tag type that adds two reading operations on an ImageSource: one for int values
 * and one for byte values with pixel options. Each takes a caller-supplied result array and
 * returns nothing.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff2;

import com.belvovio.parser.internal.c.a.s.internal.tiffstructure.TiffTagSet;
import com.belvovio.parser.internal.c.a.s.internal.options.TiffOptions;
import com.belvovio.parser.internal.c.a.s.internal.pixels.PixelOptions;
import com.belvovio.parser.internal.drawing.pen.ImageSource;

public abstract class TiffArrayDataType extends TiffTagUtils
{
	protected TiffArrayDataType(TiffTagSet tiffTagSet, int dataType, int typeId)
	{
		super(tiffTagSet, dataType, typeId);
	}

	public abstract void readIntValues(int[] result, ImageSource dataStream, TiffOptions tiffOptions);
	
	public abstract void readByteValues(byte[] result, ImageSource dataStream, TiffOptions tiffOptions, PixelOptions tiffOptionsAlgo);
}
