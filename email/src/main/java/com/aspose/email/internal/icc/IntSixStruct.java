/*
 * Holds six int fields as a mutable value type. copyTo writes all six into another instance, and
 * copy, clone and Clone wrap that step in a new object. equals runs null, identity and type
 * checks, then compares v1 through v6 one by one. toString appends the fields in order v1 through
 * v6.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Struct;

class IntSixStruct extends Struct
{

	public int v1;

	public int v2;

	public int v3;

	public int v4;

	public int v5;

	public int v6;

	public IntSixStruct()
	{
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.appendFormat(MessageText.decode(""), v1);
		sb.appendFormat(MessageText.decode(""), v2);
		sb.appendFormat(MessageText.decode(""), v3);
		sb.appendFormat(MessageText.decode(""), v4);
		sb.appendFormat(MessageText.decode(""), v5);
		sb.appendFormat(MessageText.decode(""), v6);
		return sb.toString();
	}

	public void copyTo(IntSixStruct src)
	{
		src.v1 = v1;
		src.v2 = v2;
		src.v3 = v3;
		src.v4 = v4;
		src.v5 = v5;
		src.v6 = v6;
	}

	public IntSixStruct copy()
	{
		IntSixStruct src = new IntSixStruct();
		copyTo(src);
		return src;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean fieldsEqual(IntSixStruct obj)
	{
		return 
			obj.v1 == this.v1 
			&& obj.v2 == this.v2 
			&& obj.v3 == this.v3 
			&& obj.v4 == this.v4 
			&& obj.v5 == this.v5 
			&& obj.v6 == this.v6;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here with AssertionError. Without them,
		// it goes on to the checks below.
		assert obj != null;
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		// An identical reference returns true before the type test and the field comparison.
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof IntSixStruct))
		{
			return false;
		}
		return fieldsEqual(((IntSixStruct)obj));
	}

	public Object Clone()
	{
		return copy();
	}

	/**
	 * src must be an IntSixStruct; any other type fails the cast with ClassCastException.
	 */
	public void CloneTo(Object src)
	{
		copyTo(((IntSixStruct)src));
	}

}
