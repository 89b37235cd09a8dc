/*
 * The geometry of a rounded rectangle: position, width, height and two radius values. toString
 * lists them through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class RoundRectSpec implements Spec
{
	private float x;
	private float y;
	/**
	 * width and height are taken as given, so zero or negative values are kept unchanged.
	 */
	private float width;
	private float height;
	/**
	 * radius and cornerRadius are set separately. Nothing here works out one from the other or
	 * limits either to the rectangle's size.
	 */
	private float radius;
	private float cornerRadius;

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

	public final float getWidth()
	{
		return width;
	}

	public final void setWidth(float value)
	{
		width = value;
	}

	public final float getHeight()
	{
		return height;
	}

	public final void setHeight(float value)
	{
		height = value;
	}

	public final float getRadius()
	{
		return radius;
	}

	public final void setRadius(float value)
	{
		radius = value;
	}

	public final float getCornerRadius()
	{
		return cornerRadius;
	}

	public final void setCornerRadius(float value)
	{
		cornerRadius = value;
	}
	
	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
