/*
 * Holds an element's transform values: left, top and right edges, a mirror flag, scale and skew on
 * each axis, and a bounds rectangle. Unlike the other bounds holders, it keeps one rectangle for
 * its whole life and copies into it. toString lists the fields through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class TransformSpec implements Spec
{
	/**
	 * Only left, top and right edges are stored as separate floats, and they default to 0.
	 */
	private float left;
	private float top;
	private float right;
	private boolean mirrored;
	/**
	 * The scale fields default to 0, not 1, until they are set.
	 */
	private float scaleX;
	private float scaleY;
	private float skewX;
	private float skewY;
	/**
	 * final and created once. setBounds writes into this object and getBounds returns it directly,
	 * so a caller who changes the returned rectangle changes the spec.
	 */
	private final RectangleF bounds = new RectangleF();

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float value)
	{
		left = value;
	}

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float value)
	{
		top = value;
	}

	public final float getRight()
	{
		return right;
	}

	public final void setRight(float value)
	{
		right = value;
	}

	public final boolean isMirrored()
	{
		return mirrored;
	}

	public final void setMirrored(boolean value)
	{
		mirrored = value;
	}

	public final float getScaleX()
	{
		return scaleX;
	}

	public final void setScaleX(float value)
	{
		scaleX = value;
	}

	public final float getScaleY()
	{
		return scaleY;
	}

	public final void setScaleY(float value)
	{
		scaleY = value;
	}

	public final float getSkewX()
	{
		return skewX;
	}

	public final void setSkewX(float value)
	{
		skewX = value;
	}

	public final float getSkewY()
	{
		return skewY;
	}

	public final void setSkewY(float value)
	{
		skewY = value;
	}

	public final RectangleF getBounds()
	{
		return this.bounds;
	}

	// Copies the given rectangle into the held bounds instance.
	public final void setBounds(RectangleF value)
	{
		// value must not be null, because copyTo is called on it.
		value.copyTo(this.bounds);
	}

	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
