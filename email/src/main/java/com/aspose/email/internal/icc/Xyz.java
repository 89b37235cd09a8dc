/*
 * Mutable struct of three float components with field-wise equality, copying and a four-decimal
 * text form.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Struct;

public class Xyz extends Struct
{
	public float x;
	public float y;
	public float z;

	public static boolean isEqual(Xyz left, Xyz right)
	{
		// Compares floats exactly: 0.1f and 0.1000001f differ, and an Xyz holding NaN is not equal
		// to itself.
		return left.x == right.x && left.y == right.y && left.z == right.z;
	}

	public static boolean isNotEqual(Xyz left, Xyz right)
	{
		return !isEqual(left, right);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any object that is not an Xyz gives false.
		return TypeCaster.isInstance(obj, Xyz.class) ? isEqual(TypeCaster.castTo(obj, Xyz.class), this) : false;
	}

	@Override
	public int hashCode()
	{
		// The hash comes from Struct, not from x, y and z.
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		TextBuilder textBuilder = new TextBuilder();

		// Each component is printed with four decimals, for example X=0.9642.
		textBuilder.appendFormat("[X={0:F4};", new Object[]{Float.valueOf(x)});
		textBuilder.appendFormat(" Y={0:F4};", new Object[]{Float.valueOf(y)});
		textBuilder.appendFormat(" Z={0:F4}]", new Object[]{Float.valueOf(z)});
		return textBuilder.toString();
	}

	public void copyTo(Xyz target)
	{
		if (target == null)
		{
			target = new Xyz();
		}
		target.x = x;
		target.y = y;
		target.z = z;
	}

	public Xyz copy()
	{
		Xyz xyz = new Xyz();
		copyTo(xyz);
		return xyz;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		// A non-Xyz argument fails the cast with ClassCastException.
		copyTo((Xyz) o);
	}
}
