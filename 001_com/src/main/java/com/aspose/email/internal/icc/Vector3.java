/*
 * Holds three float components as a mutable value type. Equality compares x, y and z, and copy,
 * clone and Clone each build a new instance and fill it through copyTo.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Struct;

class Vector3 extends Struct
{
	public float x;

	public float y;

	public float z;

	public static boolean isEqual(Vector3 lhs, Vector3 rhs)
	{
		// Plain float == means NaN never equals itself, while 0.0f equals -0.0f. A null argument
		// throws NullPointerException.
		return (((lhs.x == rhs.x) && (lhs.y == rhs.y)) && (lhs.z == rhs.z));
	}

	public static boolean isNotEqual(Vector3 lhs, Vector3 rhs)
	{
		return !(Vector3.isEqual(lhs, rhs));
	}

	@Override
	public boolean equals(Object obj)
	{
		return (obj instanceof Vector3) ? Vector3.isEqual(((Vector3)obj), this) : false;
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.appendFormat(MessageText.decode(""), this.x);
		sb.appendFormat(MessageText.decode(""), this.y);
		sb.appendFormat(MessageText.decode(""), this.z);
		return sb.toString();
	}

	/**
	 * Despite its name, src is the destination: all three components of this object are written
	 * into it.
	 */
	public void copyTo(Vector3 src)
	{
		src.x = x;
		src.y = y;
		src.z = z;
	}

	public Vector3 copy()
	{
		Vector3 src = new Vector3();
		copyTo(src);
		return src;
	}

	public Vector3()
	{
	}

	public Object clone()
	{
		return copy();
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object src)
	{
		copyTo(((Vector3)src));
	}

}
