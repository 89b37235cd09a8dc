/*
 * Shape2 holding child elements and two points.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

/**
 * Represents a group of graphical objects.
 */
public class Group extends Shape2
{

	public Group(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * The children array is handed out as stored.
	 */
	public Element2[] getChildren2()
	{
		return this._children;
	}

	public void setChildren(Element2[] value)
	{
		this._children = value;
	}
	private Element2[] _children;

	/**
	 * _first and _second start null, so setFirst and setSecond must run before the getters or
	 * those throw NullPointerException.
	 */
	public PointF getFirst()
	{
		return this._first.copy();
	}

	public void setFirst(PointF value)
	{
		this._first = value.copy();
	}
	private PointF _first;

	public PointF getSecond()
	{
		return this._second.copy();
	}

	public void setSecond(PointF value)
	{
		this._second = value.copy();
	}
	private PointF _second;

}
