/*
 * Rectangle of four float edges, left, top, right and bottom, set once by the constructor and read
 * only through getters.
 */
package com.aspose.css.accessors.internal.css;

public class Box {

	public float getLeft() {
		return left;
	}
	
	private float left;

	public float getTop() {
		return top;
	}
	
	private float top;

	public float getRight() {
		return right;
	}
	
	private float right;

	public float getBottom() {
		return bottom;
	}
	
	private float bottom;

	public Box(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
