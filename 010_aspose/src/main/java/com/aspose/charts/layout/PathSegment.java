/*
 * Stores one path segment as a kind byte, two coordinates, a bounds rectangle and a flip flag. The
 * low two bits of type give move, line, curve or close, and the bit of value 4 marks a flagged
 * segment, so one byte carries both. When flip is true, getX and the edge methods read x and the
 * rectangle's X and width; otherwise they read y, Y and height.
 */
package com.aspose.charts.layout;

import com.aspose.slides.internal.system.drawing.RectangleF;

public class PathSegment
{
	public boolean flip;
	public static byte TYPE_MOVE = 0;
	public static byte TYPE_LINE = 1;
	public static byte TYPE_CURVE = 2;
	public static byte TYPE_CLOSE = 3;
	public static byte TYPE_SPECIAL = 4;
	public RectangleF bounds = new RectangleF();
	public byte type;
	public float x;
	public float y;
	
	public float getRawX()
	{
		return x;
	}
	
	public float getRawY()
	{
		return y;
	}
	
	public int getTypeCode()
	{
		// Masking with 255 turns the signed byte into 0 to 255, e.g. a byte of -1 gives 255 rather
		// than -1.
		return type & 255;
	}
	
	// the low two bits of the type code hold the segment kind
	public boolean isMove()
	{
		return (((type & 255) & 3) == (TYPE_MOVE & 255));
	}
	
	public boolean isLine()
	{
		return (((type & 255) & 3) == (TYPE_LINE & 255));
	}
	
	public boolean isCurve()
	{
		return (((type & 255) & 3) == (TYPE_CURVE & 255));
	}
	
	public boolean isClose()
	{
		return (((type & 255) & 3) == (TYPE_CLOSE & 255));
	}
	
	public boolean isFlagged()
	{
		// Tests the bit of value 4 apart from the kind bits, so type 6 is both a curve (6 & 3 = 2)
		// and flagged.
		return (((type & 255) & 4) == (TYPE_SPECIAL & 255));
	}
	
	public PathSegment(boolean flip, float x, float y, RectangleF bounds, byte type)
	{
		this.bounds = new RectangleF();
		bounds.copyTo(this.bounds);
		this.x = x;
		this.y = y;
		this.type = type;
		this.flip = flip;
	}
	
	/**
	 * Single-coordinate form: y is set to 0 and flip to true, so the accessors read x and the
	 * horizontal extent.
	 */
	public PathSegment(float x, RectangleF bounds, byte type)
	{
		this.bounds = new RectangleF();
		bounds.copyTo(this.bounds);
		this.x = x;
		this.y = 0;
		this.flip = true;
		this.type = type;
	}
	
	public RectangleF getBounds()
	{
		// Builds a new rectangle on each call, so a caller changing it leaves the stored bounds
		// untouched.
		return new RectangleF(this.bounds.getX(), this.bounds.getY(), this.bounds.getWidth(), this.bounds.getHeight());
	}
	
	public float getX()
	{
		if (flip)
		{
			return x;
		}
		else
		{
			return y;
		}
	}
	
	public float getLeftEdge()
	{
		if (flip)
		{
			return this.bounds.getX();
		}
		else
		{
			return this.bounds.getY();
		}
	}
	
	public float getRightEdge()
	{
		if (flip)
		{
			// Gap from the bounds' far edge to the coordinate: with x 10, bounds X 2 and width 5
			// this gives 10 - 2 - 5 = 3.
			return x - this.bounds.getX() - this.bounds.getWidth();
		}
		else
		{
			return y - this.bounds.getY() - this.bounds.getHeight();
		}
	}
}
