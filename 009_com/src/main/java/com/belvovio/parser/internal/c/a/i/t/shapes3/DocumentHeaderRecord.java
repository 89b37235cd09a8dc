/*
 * Record that stores header fields set one at a time by a reader: kind, size, a flag byte, level,
 * position, width, height, spacing, a Matrix and a TextStyle. The class exposes setters for these
 * fields but no getters. Its only read-back is isFirstBit, which asks the inherited flag test at
 * position 0.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.data.TextStyle;
import com.belvovio.parser.internal.buffers.Matrix;

public class DocumentHeaderRecord extends AbstractRecord
{	
	public DocumentHeaderRecord(Shape2 shape)
	{
		super(shape);
	}

	public final boolean isFirstBit()
	{
		return this.hasFlag(0);
	}

	/**
	 * Kind is stored here, apart from the inherited flags.
	 */
	private byte kind2;

	public final void setKind(byte value)
	{
		this.kind2 = value;
	}

	private byte size;

	public final void setSize(byte value)
	{
		this.size = value;
	}

	/**
	 * Kept apart from the inherited 16-bit flags that isFirstBit reads.
	 */
	private byte flags5;

	public final void setFlagByte(byte value)
	{
		this.flags5 = value;
	}

	private byte level;

	public final void setLevel(byte value)
	{
		this.level = value;
	}

	/**
	 * x, y and width are shorts, while height and spacing are bytes, so a caller holding an int
	 * must cast, which keeps only the low 16 or 8 bits.
	 */
	private short x;

	public final void setX(short value)
	{
		this.x = value;
	}

	private short y;

	public final void setY(short value)
	{
		this.y = value;
	}

	private short width;

	public final void setWidth(short value)
	{
		this.width = value;
	}

	/**
	 * One byte wide, unlike width, so a value such as 300 must be cast and becomes 44.
	 */
	private byte height;

	public final void setHeight(byte value)
	{
		this.height = value;
	}

	private byte spacing;

	public final void setSpacing(byte value)
	{
		this.spacing = value;
	}

	private Matrix format;

	public final void setFormat(Matrix value)
	{
		// Kept by reference, so later changes to the Matrix by the caller show through.
		this.format = value;
	}

	private TextStyle style;

	public final void setStyle(TextStyle value)
	{
		// Kept by reference; null is accepted.
		this.style = value;
	}
}
