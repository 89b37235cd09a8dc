package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a rectangular shape.
 */
public class Rectangle2 extends Shape2
{

	/**
	 * Ellipse extends this class, so changes to x, y or kind also reach ellipses.
	 */
	public Rectangle2(OdfNode parent)
	{
		super(parent);
	}


	/**
	 * X-coordinate of this Rectangle2 component.
	 */
	public float getX()
	{
		return this._x;
	}

	public void setX(float value)
	{
		this._x = value;
	}
	private float _x;

	/**
	 * Y-coordinate of this Rectangle2 component.
	 */
	public float getY()
	{
		return this._y;
	}

	public void setY(float value)
	{
		this._y = value;
	}
	private float _y;

	/**
	 * Gets a Rectangle2 kind.
	 */
	public int getKind()
	{
		return this._kind;
	}

	public void setKind(int value)
	{
		this._kind = value;
	}
	/**
	 * 0 until set and not validated.
	 */
	private int _kind;
}
