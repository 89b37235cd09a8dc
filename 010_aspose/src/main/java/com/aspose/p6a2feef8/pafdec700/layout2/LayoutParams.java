/*
 * Slot subclass that carries a node's type, index, width, height and depth, x and y scale, four
 * edge values and three paddings as public mutable fields. The constructor passes node and slot to
 * Slot and copies each other argument unchanged.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.Slot;

/** Slot carrying additional layout parameters. */
class LayoutParams extends Slot
{
	public int type;
	public int index;
	public int width;
	public int height;
	public int depth;
	public double scaleX;
	public double scaleY;
	public int top;
	public int left;
	public int bottom;
	public int right;
	public int paddingTop;
	public int paddingLeft;
	public int paddingRight;

	/**
	 * Slot is the fourth parameter, between index and width, unlike the field order; positional
	 * int arguments must follow this order.
	 */
	public LayoutParams(LayoutNode node, int type, int index, int slot, int width, int height, int depth, double scaleX, double scaleY, int top, int left, int bottom, int right, int paddingTop, int paddingLeft, int paddingRight)
	{
		super(node, slot);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.type = type;
		this.index = index;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.paddingTop = paddingTop;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
	}
}
