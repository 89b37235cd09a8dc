/*
 * Extends BinaryReader with readers for metafile structures: counted and fixed-length arrays,
 * points from 32-bit or 16-bit pairs, rectangles, RGB colors, UTF-16 strings, groups of polygons
 * and 2D matrices. Each array reader first passes its count to checkCount, which measures it
 * against the bytes left in the stream, so a bad count throws before any allocation. Reads are
 * sequential, in the order each method lists them.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class MetafileRecordReader extends BinaryReader
{
	/**
	 * Kept so that checkCount can work out how many bytes are left; the inherited reads advance
	 * its position.
	 */
	private final SeekableStream stream;

	MetafileRecordReader(SeekableStream stream)
	{
		super(stream);
		this.stream = stream;
	}

	/**
	 * Throws if the count is negative or needs more bytes than remain. The product is taken in
	 * long, so a count of 0x40000000 with 4-byte elements cannot wrap to a small int. With 10
	 * bytes left, 3 elements of 4 bytes need 12 bytes and are rejected.
	 */
	private int checkCount(int count, int elementSize)
	{
		long remaining = stream.getLength() - stream.getPosition();
		if (count < 0 || (long)count * elementSize > remaining)
		{
			throw new ApplicationException("Invalid record element count.");
		}
		return count;
	}

	int[] readCountedIntArray()
	{
		return readIntArray(super.readInt());
	}

	int[] readIntArray(int count)
	{
		checkCount(count, 4);
		int[] ints = new int[count];
		for (int j = 0; j < count; j++)
		{
			ints[j] = super.readInt();
		}
		return ints;
	}

	int[] readShortArray(int count)
	{
		checkCount(count, 2);
		int[] ints = new int[count];
		for (int j = 0; j < count; j++)
		{
			ints[j] = super.readShort();
		}
		return ints;
	}

	float[] readCountedFloatArray()
	{
		return readFloatArray(super.readInt());
	}

	float[] readFloatArray(int count)
	{
		checkCount(count, 4);
		float[] floats = new float[count];
		for (int j = 0; j < count; j++)
		{
			floats[j] = super.readFloat();
		}
		return floats;
	}

	/**
	 * Always consumes count*2 bytes but decodes only up to the first zero 16-bit unit, checked at
	 * even offsets. The units 'A', 'B', 0, 'C' give "AB" and still consume 8 bytes.
	 */
	String readUnicodeString(int count)
	{
		checkCount(count, 2);
		int byteCount = count * 2;
		byte[] bytes = super.readBytes(byteCount);
		int length;
		for (length = 0; length < byteCount; length += 2)
		{
			if (bytes[length] == 0 && bytes[length + 1] == 0)
				break;
		}

		return CodePageEncoding.getUtf16LittleEndian().getString(bytes, 0, length);
	}

	PointF readPoint()
	{
		int x = super.readInt();
		int y = super.readInt();
		return new PointF(x, y);
	}

	SizeF readSize()
	{
		int width = super.readInt();
		int height = super.readInt();
		return new SizeF(width, height);
	}

	/**
	 * Java evaluates arguments left to right, so the four ints are read in the order left, top,
	 * right, bottom.
	 */
	RectangleF readRect()
	{
		return RectangleF.fromLTRB(readInt(), readInt(), readInt(), readInt());
		
	}

	/**
	 * Reads the bytes in the order red, green, blue; the fourth byte is consumed and ignored,
	 * giving 4 bytes per color.
	 */
	Color2 readColor()
	{
		int r = super.readByte() & 0xff;
		int g = super.readByte() & 0xff;
		int b = super.readByte() & 0xff;
		super.readByte();

		return new Color2(r, g, b);
	}

	PointF[] readCountedPointArray()
	{
		return readPointArray(super.readInt());
	}

	PointF[] readPointArray(int count)
	{
		checkCount(count, 8);
		PointF[] points = ArrayUtil.createArray(PointF.class, count);
		for (int j = 0; j < count; j++) { 
			int x = super.readInt();
			int y = super.readInt();
			points[j] = new PointF(x, y);
		}
		return points;
	}

	PointF[] readCountedShortPoints()
	{
		return readShortPoints(super.readInt());
	}

	/**
	 * Each point is two signed 16-bit coordinates, 4 bytes in all, which is the element size
	 * checked.
	 */
	PointF[] readShortPoints(int count)
	{
		checkCount(count, 4);
		PointF[] points = ArrayUtil.createArray(PointF.class, count);
		for (int j = 0; j < count; j++)
		{
			short x = super.readShort();
			short y = super.readShort();
			points[j] = new PointF(x, y);
		}
		return points;
	}

	/**
	 * Reads a polygon count, skips one int, and validates the count table before allocating. Each
	 * polygon's own count is validated again when its points are read. A count of 2 with counts
	 * [3,4] reads 7 points, 56 bytes.
	 */
	PointF[][] readPolyPolygons()
	{
		int count = super.readInt();
		super.readInt();
		checkCount(count, 4);

		PointF[][] points = new PointF[count][];
		int[] counts = readIntArray(count);
		for (int i = 0; i < count; i++)
		{
			points[i] = readPointArray(counts[i]);
		}
		return points;
	}

	PointF[][] readShortPolyPolygons()
	{
		int count = super.readInt();
		super.readInt();
		checkCount(count, 4);

		PointF[][] points = new PointF[count][];
		int[] counts = readIntArray(count);
		for (int i = 0; i < count; i++)
		{
			points[i] = readShortPoints(counts[i]);
		}
		return points;
	}

	/**
	 * The six floats are read in matrix order m11, m12, m21, m22, dx, dy.
	 */
	Matrix readTransformF()
	{
		float m11 = super.readFloat();
		float m12 = super.readFloat();
		float m21 = super.readFloat();
		float m22 = super.readFloat();
		float dx = super.readFloat();
		float dy = super.readFloat();
		return new Matrix(m11, m12, m21, m22, dx, dy);
	}
	/**
	 * Masks each byte so the values come out as 0–255 rather than signed.
	 */
	int[] readByteArray(int count) 
	{
		checkCount(count, 1);
		int[] ints = new int[count];
		for (int j = 0; j < count; j++) { 
			ints[j] = super.readByte() & 0xff;
		}
		return ints;
	}
}
