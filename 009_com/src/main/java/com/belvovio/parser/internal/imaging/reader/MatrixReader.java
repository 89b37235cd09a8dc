/*
 * Reads rectangles of four 32-bit floats in x, y, width, height order, either one at a time or as
 * an array of a given count.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.reflection.ArrayTypes;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.ArrayUtil;

public class MatrixReader
{
	public static FloatRectangle readMatrix(BinaryStreamReader reader)
	{
		FloatRectangle matrix = new FloatRectangle();
		matrix.setX(reader.readSingle());
		matrix.setY(reader.readSingle());
		matrix.setWidth(reader.readSingle());
		matrix.setHeight(reader.readSingle());
		return matrix;
	}

	public static FloatRectangle[] readMatrices(int count, BinaryStreamReader reader)
	{
		// The array is created through ArrayUtil with count slots, and the loop below fills each
		// slot in index order.
		FloatRectangle[] matrices = (FloatRectangle[])ArrayUtil.toTypedArray(ArrayUtil.createInstance(ArrayTypes.typeOf(FloatRectangle.class), count));
		for (int index = 0; index < matrices.length; ++index)
		{
			// Java evaluates the four arguments left to right, so the stream order matches the
			// constructor order; the temporary rectangle is then copied into the array slot.
			new FloatRectangle(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle()).copyTo(matrices[index]);
		}
		return matrices;
	}
}
