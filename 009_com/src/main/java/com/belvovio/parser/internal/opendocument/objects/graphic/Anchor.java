/*
 * Element2 with a position point and a locked flag that defaults to false.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;

/**
 * Represents an anchor object.
 */
public class Anchor extends Element2
{
	public Anchor(OdfNode parent)
	{
		super(parent);
	}


	/**
	 * Gets a position.
	 */
	private PointF _position = new PointF();

	/**
	 * Getter and setter both pass the point through copy(), and setPosition(null) throws
	 * NullPointerException because copy is called on the argument.
	 */
	public PointF getPosition()
	{
		return this._position.copy();
	}

	public void setPosition(PointF value)
	{
		this._position = value.copy();
	}

	private boolean _locked;

	public boolean isLocked()
	{
		return this._locked;
	}

	public void setLocked(boolean value)
	{
		this._locked = value;
	}

}
