/*
 * Holds a mutable float width and height with value-style helpers: static arithmetic that copies
 * its operands and returns a new SizeF, conversion to PointF and Size, and cloning through copy
 * and copyTo. Equality requires exact float matches on both fields plus matching NumberComparer
 * types.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

@ApiExperimental
public class SizeF extends ChartObjectBase
{
	/**
	 * Shared instance returned by getEmpty; the public setters can change it for every caller.
	 */
	private static final SizeF Empty = new SizeF();

	private float width;
	private float height;

	public SizeF()
	{
	}

	public SizeF(SizeF size)
	{
		this.width = size.width;
		this.height = size.height;
	}

	public SizeF(PointF pt)
	{
		this.width = pt.getX();
		this.height = pt.getY();
	}

	public SizeF(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public static SizeF getEmpty()
	{
		return Empty;
	}

	/**
	 * Both dimensions must be exactly zero, so 0 by 5 is not empty.
	 */
	public boolean isEmpty()
	{
		return (this.width == 0) && (this.height == 0);
	}

	public float getWidth()
	{
		return this.width;
	}

	public void setWidth(float value)
	{
		this.width = value;
	}

	public float getHeight()
	{
		return this.height;
	}

	public void setHeight(float value)
	{
		this.height = value;
	}

	public static SizeF add(SizeF sz1, SizeF sz2)
	{
		return sum(sz1.copy(), sz2.copy());
	}

	public static SizeF subtract(SizeF sz1, SizeF sz2)
	{
		return difference(sz1.copy(), sz2.copy());
	}

	public static boolean equal(SizeF sz1, SizeF sz2)
	{
		// Unlike equals, compares only the two fields, without the NumberComparer type check.
		return (sz1.getWidth() == sz2.getWidth()) && (sz1.getHeight() == sz2.getHeight());
	}

	public static boolean notEqual(SizeF sz1, SizeF sz2)
	{
		return !equal(sz1, sz2);
	}

	/**
	 * Width becomes x and height becomes y, so 3 by 4 maps to point (3, 4).
	 */
	public static PointF toSize(SizeF left)
	{
		return new PointF(left.getWidth(), left.getHeight());
	}

	public static SizeF sum(SizeF sz1, SizeF sz2)
	{
		return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}

	public static SizeF difference(SizeF sz1, SizeF sz2)
	{
		return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}

	public PointF toSize()
	{
		return toSize(this);
	}

	public Size toRectangle()
	{
		return Size.fromSizeFTruncate(this.copy());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SizeF))
		{
			return false;
		}

		SizeF szf = ((SizeF)obj).copy();
		return (szf.getWidth() == this.getWidth()) && (szf.getHeight() == this.getHeight()) && NumberComparer.getType(szf).isEqualTo(NumberComparer.getType(this));
	}

	@Override
	public int hashCode()
	{
		// Fractions are dropped before XOR, so 2.3 by 5.9 hashes as 2 ^ 5 = 7, and sizes equal
		// under equals share a hash.
		return (int)this.width ^ (int)this.height;
	}

	@Override
	public String toString()
	{
		return StringHelper.concat("{Width=", FloatUtil.toStringWithProvider(this.width, CultureInfo.getCulture()), ", Height=", FloatUtil.toStringWithProvider(this.height, CultureInfo.getCulture()), "}");
	}

	public void copyTo(SizeF other)
	{
		// Writes the fields straight into other, which must not be null.
		other.width = this.width;
		other.height = this.height;
	}

	public SizeF copy()
	{
		SizeF clone = new SizeF();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	public static boolean areEqual(SizeF left, SizeF right)
	{
		return left.equals(right);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// Throws ClassCastException when target is not a SizeF.
		this.copyTo((SizeF)target);
	}
}
