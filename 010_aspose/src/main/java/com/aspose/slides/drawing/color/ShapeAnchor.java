/*
 * Ties a point, plus an offset that starts as a default PointF, to a ShapeGroup. The anchor and
 * offset are fixed instances that the constructor and setters fill with copyTo, so the getters
 * return live objects. The shape reference is stored as given, with no null check.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.drawing.shapes.ShapeGroup;
import com.aspose.slides.internal.system.drawing.PointF;

import java.awt.geom.Point2D;

public class ShapeAnchor extends ShapeGeometry {
    private ShapeGroup shape;
    private PointF anchor = new PointF();
    private PointF offset = new PointF();
    
    public ShapeAnchor(ShapeGroup shape, PointF point) {
        super(4);
        this.shape = shape;
        point.copyTo(anchor);
    }
    
    public ShapeAnchor(ShapeGroup shape, Point2D.Float point) { this(shape, PointF.fromPoint2D(point)); }
    
    public ShapeGroup getShape() { return shape; }
    
    public void setShape(ShapeGroup value) { shape = value; }
    
    public PointF getAnchor() { return anchor; }
    
    public void setAnchor(PointF value) { value.copyTo(anchor); }
    
    public PointF getOffset() { return offset; }
    
    public void setOffset(PointF value) { value.copyTo(offset); }
}
