/*
 * Immutable set of four rendering switches: row separators, padding, outer borders and strict
 * borders. The setters are private and called only from the constructor, so values never change
 * after construction.
 */
package com.belvovio.parser;

final class RenderFlags
{
	/**
	 * Only padding is on by default; row separators, outer borders and strict borders are off.
	 */
	public static final RenderFlags DEFAULT =
			new RenderFlags(false, true, false, false);

	private boolean rowSeparators;
	private boolean padding;
	private boolean outerBorders;
	/**
	 * In CellBorderResolver, strict mode draws a border only where a cell asks for one; otherwise
	 * any side touching a cell gets one.
	 */
	private boolean strictBorders;

	public RenderFlags(boolean rowSeparators, boolean columnPadding, boolean outerBorders, boolean strictBorders)
	{
		this.setRowSeparators(rowSeparators);
		this.setPadding(columnPadding);
		this.setOuterBorders(outerBorders);
		this.setStrictBorders(strictBorders);
	}

	public final boolean getRowSeparators()
	{
		return this.rowSeparators;
	}

	private void setRowSeparators(boolean value)
	{
		this.rowSeparators = value;
	}

	public final boolean getPadding()
	{
		return this.padding;
	}

	private void setPadding(boolean value)
	{
		this.padding = value;
	}

	public final boolean getOuterBorders()
	{
		return this.outerBorders;
	}

	private void setOuterBorders(boolean value)
	{
		this.outerBorders = value;
	}

	public final boolean getStrictBorders()
	{
		return this.strictBorders;
	}

	private void setStrictBorders(boolean value)
	{
		this.strictBorders = value;
	}
}
