/*
 * Describes an image: its bounds, clip bounds, a transform matrix, an image type code, a
 * transparency flag and an array of FillSpec entries. The rectangles go through copy() on both get
 * and set, while the matrix and the array are kept by reference.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class ImageSpec implements Spec
{
	private RectangleF bounds = new RectangleF();
	private RectangleF clipBounds = new RectangleF();
	/**
	 * Null until set. Unlike the two rectangles, the matrix is kept by reference, so later changes
	 * to the passed object show here.
	 */
	private Matrix matrix;
	private int imageType;
	/**
	 * Stored and returned as is, so callers share the same array. It is null until setFillSpecs is
	 * called.
	 */
	private FillSpec[] fillSpecs;
	private boolean transparent;

	public final RectangleF getBounds()
	{
		return this.bounds.copy();
	}

	public final void setBounds(RectangleF value)
	{
		// value must not be null, because copy() is called on it.
		this.bounds = value.copy();
	}

	public final RectangleF getClipBounds()
	{
		return this.clipBounds.copy();
	}

	public final void setClipBounds(RectangleF value)
	{
		// Same rule as setBounds: a null value throws NullPointerException.
		this.clipBounds = value.copy();
	}

	public final Matrix getMatrix()
	{
		return matrix;
	}

	public final void setMatrix(Matrix value)
	{
		matrix = value;
	}

	public final int getImageType()
	{
		return imageType;
	}

	public final void setImageType(int value)
	{
		imageType = value;
	}

	public final FillSpec[] getFillSpecs()
	{
		return fillSpecs;
	}

	public final void setFillSpecs(FillSpec[] value)
	{
		fillSpecs = value;
	}

	public final boolean isTransparent()
	{
		return transparent;
	}

	public final void setTransparent(boolean value)
	{
		transparent = value;
	}
	
	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
