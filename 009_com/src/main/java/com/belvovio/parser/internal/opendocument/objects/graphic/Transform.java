/*
 * Shape2 with an origin point and an offset point.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a geometric transformation.
 */
public class Transform extends Shape2
{

	public Transform(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Gets an origin point.
	 */
	public PointF getOrigin()
	{
		return this._origin.copy();
	}

	public void setOrigin(PointF value)
	{
		this._origin = value.copy();
	}
	/**
	 * Starts null, so getOrigin throws NullPointerException until setOrigin is called.
	 */
	private PointF _origin;

	/**
	 * Gets an offset.
	 */
	public PointF getOffset()
	{
		return this._offset.copy();
	}

	public void setOffset(PointF value)
	{
		this._offset = value.copy();
	}
	/**
	 * Same rule as _origin: setOffset must run before getOffset.
	 */
	private PointF _offset;

}
