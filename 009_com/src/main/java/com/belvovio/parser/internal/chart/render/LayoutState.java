/*
 * Holds a layout position as a min and max pair of 2-D double points, plus a float row and two
 * byte modes. It starts from sentinel values (NaN coordinates and row, modes -1), and isUnset
 * tests all of them together. Callers fill it through the positional constructor, set or
 * applyOptions. They read the points either by reference or by copying into a vector they own.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.engine.ms.System.DoubleHelper;

class LayoutState
{
	private DoubleVector2 min;
	private DoubleVector2 max;
	private float row;
	private byte horizontalMode;
	private byte verticalMode;

	public final DoubleVector2 getMin()
	{
		return this.min;
	}

	public final DoubleVector2 getMax()
	{
		return this.max;
	}

	public final float getRow()
	{
		return this.row;
	}

	public final void setRow(float value)
	{
		this.row = value;
	}

	public final byte getHorizontalMode()
	{
		return this.horizontalMode;
	}

	public final void setHorizontalMode(byte value)
	{
		this.horizontalMode = value;
	}

	public final byte getVerticalMode()
	{
		return this.verticalMode;
	}

	public final void setVerticalMode(byte value)
	{
		this.verticalMode = value;
	}

	LayoutState()
	{
		this.min = new DoubleVector2(Double.NaN, Double.NaN);
		this.max = new DoubleVector2(Double.NaN, Double.NaN);
		this.row = Float.NaN;
		this.horizontalMode = -1;
		this.verticalMode = -1;
	}

	/**
	 * Only min receives the position and max keeps its NaN sentinels, yet isUnset is false
	 * afterwards because min is no longer NaN.
	 */
	public LayoutState(double x, double y, float row, byte hor, byte ver)
	{
		this();
		DoubleVector2 position = new DoubleVector2(x, y);
		this.min.copyFrom(position);
		this.set(row, hor, ver);
	}

	public final void applyOptions(StyleOptions options)
	{
		// Each boolean flag maps to mode 1 or 0, so after this call neither mode holds the -1
		// sentinel.
		byte hor = (byte) (options.horizontalFlag ? 1 : 0);
		byte ver = (byte) (options.verticalFlag ? 1 : 0);
		this.set(options.row, hor, ver);
	}

	public final void set(float row, byte hor, byte ver)
	{
		this.row = row;
		this.horizontalMode = hor;
		this.verticalMode = ver;
	}

	public final void copyMinTo(DoubleVector2 to)
	{
		to.copyFrom(this.min);
	}

	public void copyMaxTo(DoubleVector2 to)
	{
		to.copyFrom(this.max);
	}

	final boolean isUnset()
	{
		return DoubleHelper.isNaN(this.min.x)
			&& DoubleHelper.isNaN(this.min.y)
			&& DoubleHelper.isNaN(this.max.x)
			&& DoubleHelper.isNaN(this.max.y)
			&& DoubleHelper.isNaN(this.row)
			&& this.horizontalMode == -1
			&& this.verticalMode == -1;
	}
}
