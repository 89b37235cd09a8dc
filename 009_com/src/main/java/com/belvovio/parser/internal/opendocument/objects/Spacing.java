/*
 * Stores five float distances: left, top, right, bottom and a gap, each defaulting to 0. copy
 * creates a new Spacing with the same five values, and GraphicFormat.copy uses it so two formats
 * never share one instance.
 */
package com.belvovio.parser.internal.opendocument.objects;

public class Spacing
{

	public float getLeft()
	{
		return this._left;
	}

	public void setLeft(float value)
	{
		this._left = value;
	}
	private float _left;

	public float getTop()
	{
		return this._top;
	}

	public void setTop(float value)
	{
		this._top = value;
	}
	private float _top;

	public float getRight()
	{
		return this._right;
	}

	public void setRight(float value)
	{
		this._right = value;
	}
	private float _right;

	public float getBottom()
	{
		return this._bottom;
	}

	public void setBottom(float value)
	{
		this._bottom = value;
	}
	private float _bottom;

	public float getGap()
	{
		return this._gap;
	}

	public void setGap(float value)
	{
		this._gap = value;
	}
	private float _gap;

	/**
	 * Copies all five fields, so any field added to this class must also be added here.
	 */
	public Spacing copy()
	{
		Spacing result = new Spacing();
		result.setLeft(this._left);
		result.setTop(this._top);
		result.setRight(this._right);
		result.setBottom(this._bottom);
		result.setGap(this._gap);
		return result;
	}

}
