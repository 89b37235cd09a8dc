/*
 * Shape2 with a single float radius, 0 until set.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a rounded rectangle.
 */
public class RoundedRectangle extends Shape2
{

	public RoundedRectangle(OdfNode parent)
	{
		super(parent);
	}

	public float getRadius()
	{
		return this._radius;
	}

	/**
	 * No range check, so any float, including a negative one, is stored.
	 */
	public void setRadius(float value)
	{
		this._radius = value;
	}
	private float _radius;

}
