package com.aspose.p6a2feef8.pafdec700.layout2;

/** Measured range and line layout of a laid-out box. */
public class LayoutSlot
{
	public short width;
	/**
	 * Bounds from computeBounds. applyIndent and the item builders read its low, min and max.
	 */
	public com.aspose.engine.geometry.BoxResult range;
	public boolean wrapped;
	public LineLayout info;

	public LayoutSlot(short width, com.aspose.engine.geometry.BoxResult range, boolean wrapped, LineLayout info)
	{
		this.width = width;
		this.range = range;
		this.wrapped = wrapped;
		this.info = info;
	}
}
