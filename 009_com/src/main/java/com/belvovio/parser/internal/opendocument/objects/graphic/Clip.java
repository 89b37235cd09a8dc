/*
 * Element2 holding a region point plus enabled and inverted flags, both false by default.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;

/**
 * Represents a clipping region.
 */
public class Clip extends Element2
{

	public Clip(OdfNode parent)
	{
		super(parent);
	}


	/**
	 * Clipping region position.
	 */
	private PointF _region = new PointF();

	/**
	 * The region starts as a new PointF, so getRegion works before any set; setRegion(null) throws
	 * NullPointerException.
	 */
	public PointF getRegion()
	{
		return this._region.copy();
	}

	public void setRegion(PointF value)
	{
		this._region = value.copy();
	}

	private boolean _enabled;

	public boolean isEnabled()
	{
		return this._enabled;
	}

	public void setEnabled(boolean value)
	{
		this._enabled = value;
	}

	private boolean _inverted;

	public boolean isInverted()
	{
		return this._inverted;
	}

	public void setInverted(boolean value)
	{
		this._inverted = value;
	}

}
