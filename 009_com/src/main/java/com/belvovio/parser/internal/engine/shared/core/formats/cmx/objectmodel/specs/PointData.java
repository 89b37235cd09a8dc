/*
 * One point of a path: x and y, a point type code, a closed marker and an int of flags. toString
 * lists the fields through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class PointData
{
	private float x;
	private float y;
	/**
	 * pointType, closed and flags are set independently, and nothing here ties one to another. All
	 * three read 0 or false until set.
	 */
	private int pointType;
	private boolean closed;
	private int flags;

	public final float getX()
	{
		return x;
	}

	public final void setX(float value)
	{
		x = value;
	}

	public final float getY()
	{
		return y;
	}

	public final void setY(float value)
	{
		y = value;
	}

	public final int getPointType()
	{
		return pointType;
	}

	public final void setPointType(int value)
	{
		pointType = value;
	}

	public final boolean isClosed()
	{
		return closed;
	}

	public final void setClosed(boolean value)
	{
		closed = value;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
