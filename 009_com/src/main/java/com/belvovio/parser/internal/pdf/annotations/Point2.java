/*
 * Two-dimensional double-precision point with no setters, an origin factory at (0, 0), and a text
 * form such as "{1.5, 2.0}". toFloatPoint narrows each coordinate to float, so precision can drop.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.drawing.FloatPoint;

public final class Point2
{
	private double x;
	private double y;


	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public Point2(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public static Point2 origin()
	{
		return new Point2(0d, 0d);
	}

	FloatPoint toFloatPoint()
	{
		return new FloatPoint((float) x, (float) y);
	}

	@Override
	public String toString()
	{
		return "{" + this.x + ", " + this.y + "}";
	}
}
