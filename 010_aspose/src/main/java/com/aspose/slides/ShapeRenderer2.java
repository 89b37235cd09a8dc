/*
 * Declares rendering callbacks for shape outlines. Four methods draw a curve, polygon, ellipse or
 * path geometry, each given a GraphicsRenderer, a Pen and two ShapeOutline values. renderPoint
 * takes only a single point.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeOutline;

interface ShapeRenderer2 {
    
	void renderCurve(GraphicsRenderer graphics, Pen pen, ShapeOutline shape, ShapeOutline shapeBounds, float x, float y, float width, float height, float zoomX, float zoomY);

	void renderPolygon(GraphicsRenderer graphics, Pen pen, ShapeOutline shape, ShapeOutline shapeBounds, PointF[] pts, int text, int format, float renderStart);

	void renderEllipse(GraphicsRenderer graphics, Pen pen, ShapeOutline shape, ShapeOutline shapeBounds, float textRect, float value, float zoomX, float zoomY);

	void renderPath(GraphicsRenderer graphics, Pen pen, ShapeOutline shape, ShapeOutline shapeBounds, PathGeometry geom);

	void renderPoint(PointF point);

}
