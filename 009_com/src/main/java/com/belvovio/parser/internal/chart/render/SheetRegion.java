package com.belvovio.parser.internal.chart.render;

/**
 * Plain holder of a row and column range with its drawn paths, points and bounds. Setters store
 * values as given, with no check that a minimum is not above its maximum.
 */
class SheetRegion
{

	//region Public properties
	/** 
	 Gets or sets the minimum row.
	*/
	private int minRow;

	public final int getMinRow()
	{
		return this.minRow;
	}
	public final void setMinRow(int value)
	{
		this.minRow = value;
	}

	/** 
	 Gets or sets the maximum row.
	*/
	private int maxRow;

	public final int getMaxRow()
	{
		return this.maxRow;
	}
	public final void setMaxRow(int value)
	{
		this.maxRow = value;
	}

	/** 
	 Gets or sets a value indicating whether this <see cref="SheetRegion"/> is visible.
	*/
	private boolean visible;

	public final boolean isVisible()
	{
		return this.visible;
	}
	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	/** 
	 Gets or sets the cells.
	*/
	private com.belvovio.parser.internal.chart.render.Collections.Generic.List<com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath> cells;

	/**
	 * Returns the stored list itself, so changes to it show through this region. It is null until
	 * setCells is called.
	 */
	public final com.belvovio.parser.internal.chart.render.Collections.Generic.List<com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath> getCells()
	{
		return this.cells;
	}
	public final void setCells(com.belvovio.parser.internal.chart.render.Collections.Generic.List<com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath> value)
	{
		this.cells = value;
	}

	/** 
	 Gets or sets the start point.
	*/
	private com.belvovio.parser.internal.drawing.pen.IntPoint startPoint;

	public final com.belvovio.parser.internal.drawing.pen.IntPoint getStartPoint()
	{
		return this.startPoint;
	}
	public final void setStartPoint(com.belvovio.parser.internal.drawing.pen.IntPoint value)
	{
		this.startPoint = value;
	}

	/** 
	 Gets or sets the end point.
	*/
	private com.belvovio.parser.internal.drawing.pen.IntPoint endPoint;

	public final com.belvovio.parser.internal.drawing.pen.IntPoint getEndPoint()
	{
		return this.endPoint;
	}
	public final void setEndPoint(com.belvovio.parser.internal.drawing.pen.IntPoint value)
	{
		this.endPoint = value;
	}

	/** 
	 Gets or sets the bounds.
	*/
	private com.belvovio.parser.internal.chart.render.internal.geometry2.Rectangle bounds;

	public final com.belvovio.parser.internal.chart.render.internal.geometry2.Rectangle getBounds()
	{
		return this.bounds;
	}
	public final void setBounds(com.belvovio.parser.internal.chart.render.internal.geometry2.Rectangle value)
	{
		this.bounds = value;
	}

	/** 
	 Gets or sets the maximum column.
	*/
	private int maxColumn;

	public final int getMaxColumn()
	{
		return this.maxColumn;
	}
	public final void setMaxColumn(int value)
	{
		this.maxColumn = value;
	}

	//endregion
}
