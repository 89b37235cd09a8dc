/*
 * A plain holder for drawing settings: a bounding box, stroke weight, fill flag, colour, fill and
 * stroke indexes, scale, point and value arrays, dash pattern, matrix, and text style flags. Every
 * field has a setter, but only kind and offset can be read back, through getKind and getOffset.
 * The array setters store the array reference they are given, so later changes made by the caller
 * to that array are seen through this object.
 */
package com.belvovio.parser.internal.psd.text;

public class RenderParams
{
	public int getKind()
	{
		return kind;
	}

	public void setKind(int value)
	{
		kind = value;
	}

	/**
	 * An int that callers set and read back through getKind.
	 */
	private int kind;

	public void setLeft(double value)
	{
		left = value;
	}
	private double left;

	public void setTop(double value)
	{
		top = value;
	}
	private double top;

	public void setRight(double value)
	{
		right = value;
	}
	private double right;

	public void setBottom(double value)
	{
		bottom = value;
	}
	private double bottom;

	public void setWeight(double value)
	{
		weight = value;
	}
	private double weight;

	public void setFilled(boolean value)
	{
		filled = value;
	}
	private boolean filled;

	public void setMode(int value)
	{
		mode = value;
	}
	private int mode;

	public void setColorIndex(int value)
	{
		colorIndex = value;
	}
	private int colorIndex;

	public void setFillIndex(int value)
	{
		fillIndex = value;
	}
	private int fillIndex;

	public void setStrokeIndex(int value)
	{
		strokeIndex = value;
	}
	private int strokeIndex;

	public void setScale(double value)
	{
		scale = value;
	}
	private double scale;

	public void setXPoints(double[] value)
	{
		xPoints = value;
	}
	/**
	 * X coordinates; the setter stores the array reference it is given.
	 */
	private double[] xPoints;

	public void setYPoints(double[] value)
	{
		yPoints = value;
	}
	/**
	 * Y coordinates; the setter stores the array reference it is given.
	 */
	private double[] yPoints;

	public void setValues(double[] value)
	{
		values = value;
	}
	private double[] values;

	public double getOffset()
	{
		return offset;
	}

	public void setOffset(double value)
	{
		offset = value;
	}

	/**
	 * Along with kind, this is the only field that can be read back.
	 */
	private double offset;

	public void setAlign(int value)
	{
		align = value;
	}
	private int align;

	public void setBold(boolean value)
	{
		bold = value;
	}
	private boolean bold;

	public void setItalic(boolean value)
	{
		italic = value;
	}
	private boolean italic;

	public void setDecoration(int value)
	{
		decoration = value;
	}
	private int decoration;

	public void setUnderline(boolean value)
	{
		underline = value;
	}
	private boolean underline;

	public void setDashes(double[] value)
	{
		dashes = value;
	}
	/**
	 * Dash values; the setter stores the array reference it is given.
	 */
	private double[] dashes;

	public void setMatrix(double[] value)
	{
		matrix = value;
	}
	/**
	 * Matrix values; the setter stores the array reference it is given.
	 */
	private double[] matrix;
}
