/*
 * Mutable holder of an XYZ triple in float fields x, y and Z, with exact comparison, copying and
 * text output to four decimal places.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.common.api.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

class XyzValue extends ValueBase {
	public float x;
	public float y;
	public float Z;
	
	/**
	 * Components are compared with ==, so a NaN component never matches, and 0.0 equals -0.0.
	 */
	public static boolean isEqual(XyzValue obj1, XyzValue obj2)
	{
		return (obj1.x == obj2.x && obj1.y == obj2.y && obj1.Z == obj2.Z);
	}
	
	public static boolean isNotEqual(XyzValue obj1, XyzValue obj2)
	{
		return !isEqual(obj1, obj2);
	}
	
	/**
	 * Only XyzValue instances can be equal; null or any other type gives false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return (TypeCast.isOfType(obj, XyzValue.class) ? XyzValue.isEqual(TypeCast.castTo(obj, XyzValue.class), this) : false);
	}
	
	@Override
	public int hashCode()
	{
		return super.hashCode();
	}
	
	@Override
	public String toString()
	{
		TextBuilder str = new TextBuilder();
		str.k("[X={0:F4};", TypeCast.cloneIfCloneable(x));
		str.k(" Y={0:F4};", TypeCast.cloneIfCloneable(y));
		str.k(" Z={0:F4}]", TypeCast.cloneIfCloneable(Z));
		return str.toString();
	}
	
	public void copyTo(XyzValue target)
	{
		target.x = this.x;
		target.y = this.y;
		target.Z = this.Z;
	}
	
	/**
	 * copy, clone and Clone all return a new instance with the same three components.
	 */
	public XyzValue copy()
	{
		XyzValue dst = new XyzValue();
		this.copyTo(dst);
		return dst;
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
}
