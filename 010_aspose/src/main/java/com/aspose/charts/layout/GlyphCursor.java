/*
 * Declares what layout code can ask of a positioned item. It can get rectangles from a base,
 * current or given Matrix, and read, set or copy a Matrix state. It also has an active flag, a
 * color, and hit tests against a point or a rectangle.
 */
package com.aspose.charts.layout;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.charts.drawing.Color2;

public interface GlyphCursor
{
	RectangleF getBaseMatrix();
	/**
	 * The variants ending in For take a Matrix argument in place of the held state.
	 */
	RectangleF getMatrixFor(Matrix matrix);
	RectangleF getCurrentMatrix();
	RectangleF getCurrentMatrixFor(Matrix matrix);
	Matrix getState();
	void setState(Matrix value);
	Matrix getDefaultState();
	Matrix getStateCopy();
	RectangleF getBounds();
	RectangleF getBoundsFor(Matrix matrix);
	boolean isActive();
	void setActive(boolean value);
	Color2 getColor();
	void setColor(Color2 value);
	boolean containsPoint(PointF point);
	boolean intersects(RectangleF rectangle);
}
