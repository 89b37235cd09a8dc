/*
 * A mutable triple of float components with value equality, copy and clone support. equal compares
 * x, y and z with ==, so a NaN component never matches itself and 0.0f equals -0.0f.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.ms.Struct;
import com.aspose.slides.ms.system.text.FormattedStringBuilder;

class XyzNumber extends Struct
{
	public float x;
	public float y;
	public float z;

	public XyzNumber()
	{
	}

	public static boolean equal(XyzNumber xyzNumber1, XyzNumber xyzNumber2)
	{
		return (xyzNumber1.x == xyzNumber2.x && xyzNumber1.y == xyzNumber2.y && xyzNumber1.z == xyzNumber2.z);
	}

	public static boolean notEqual(XyzNumber xyzNumber1, XyzNumber xyzNumber2)
	{
		return !equal(xyzNumber1, xyzNumber2);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only XyzNumber instances can match, and the test then defers to equal, so the order of
		// the two operands does not change the result.
		return obj instanceof XyzNumber && equal((XyzNumber)obj, this);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		FormattedStringBuilder sb = new FormattedStringBuilder();
		// F4 prints four decimal places, so 0.5 shows as 0.5000.
		sb.appendFormat("[X={0:F4};", this.x);
		sb.appendFormat(" Y={0:F4};", this.y);
		sb.appendFormat(" Z={0:F4}]", this.z);
		return sb.toString();
	}

	public void copyTo(XyzNumber to)
	{
		to.x = this.x;
		to.y = this.y;
		to.z = this.z;
	}

	public XyzNumber duplicate()
	{
		XyzNumber result = new XyzNumber();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The cast throws ClassCastException for any target that is not an XyzNumber.
		this.copyTo((XyzNumber)target);
	}

	public static boolean equalValues(XyzNumber xyz1, XyzNumber xyz2)
	{
		return xyz1.equals(xyz2);
	}
}
