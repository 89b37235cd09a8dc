/*
 * Pairs a PathGeometry with two rectangles: a base one filled from the caller's rectangle and a
 * current one cloned from the geometry's bounds.
 */
package com.aspose.charts.layout;

import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

public class GlyphEntry
{
	public PathGeometry font;
	public RectangleF baseMatrix = new RectangleF();
	public RectangleF currentMatrix = new RectangleF();
	
	/**
	 * Both data and matrix must be non-null, since the geometry's bounds are read and the
	 * rectangle is copied at once.
	 */
	public GlyphEntry(PathGeometry data, RectangleF matrix)
	{
		this.font = data;
		this.currentMatrix = (RectangleF)data.getBounds().clone();
		matrix.copyTo(baseMatrix);
	}
	
	public PathGeometry getFont()
	{
		return font;
	}
	
	public RectangleF getBaseMatrix()
	{
		return baseMatrix;
	}
	
	public RectangleF getCurrentMatrix()
	{
		return currentMatrix;
	}
}
