/*
 * Describes a connector in one of two ways. The first uses a rectangle with start and end caps,
 * optionally with a line weight and a rounded flag; the second uses two end points with caps. The
 * rectangle and point fields are fixed instances that constructors and setters write into with
 * copyTo, so the getters hand out the live objects. Both cap setters reject null, which is why the
 * weight-based constructor passes Color2.EMPTY.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Connector extends ShapeGeometry {
    /**
     * Despite its name, this field holds a rectangle. The point-based constructors never set it,
     * so there it stays a copy of RectangleF.Empty.
     */
    private RectangleF startPoint = RectangleF.Empty.copy();
    private Color2 startCap;
    private Color2 endCap;
    private boolean rounded;
    private double weight;
    private PointF startPointF = PointF.Zero.copy();
    private PointF endPointF = PointF.Zero.copy();
    
    public Connector(RectangleF rect, Color2 startCap, Color2 endCap) {
        super(3);
        setStartPoint(rect.copy());
        setStartCap(startCap);
        setEndCap(endCap);
    }
    
    public Connector(Rectangle2D.Float rect, Color2 startCap, Color2 endCap) { this(RectangleF.fromRectangle2D(rect), startCap, endCap); }
    
    public Connector(RectangleF rect, double weight, boolean rounded) {
        // Color2.EMPTY passes the cap null checks. weight and rounded are assigned only after the
        // delegated constructor returns.
        this(rect.copy(), Color2.EMPTY, Color2.EMPTY);
        this.weight = weight;
        this.rounded = rounded;
    }
    
    public Connector(Rectangle2D.Float rect, double weight, boolean rounded) {
        this(RectangleF.fromRectangle2D(rect), weight, rounded);
    }
    
    public Connector(PointF startPoint, PointF endPoint, Color2 startCap, Color2 endCap) {
        // In this form weight stays 0.0 and rounded stays false, and the rectangle is left at its
        // empty initial value.
        super(3);
        setStartCap(startCap);
        setEndCap(endCap);
        startPoint.copyTo(startPointF);
        endPoint.copyTo(endPointF);
    }
    
    public Connector(Point2D.Float start, Point2D.Float end, Color2 startCap, Color2 endCap) {
        this(PointF.fromPoint2D(start), PointF.fromPoint2D(end), startCap, endCap);
    }
    
    /**
     * Returns the live field, so changes made through the returned rectangle alter this connector.
     */
    public RectangleF getStartPoint() { return startPoint; }
    
    public void setStartPoint(RectangleF value) { value.copyTo(startPoint); }
    
    public Color2 getStartCap() { return startCap; }
    
    /**
     * A null cap throws ArgumentNullException; pass Color2.EMPTY when there is no cap.
     */
    public void setStartCap(Color2 value) {
        if (value == null)
            throw new ArgumentNullException("value");
        this.startCap = value;
    }
    
    public Color2 getEndCap() { return endCap; }
    
    public void setEndCap(Color2 value) {
        if (value == null)
            throw new ArgumentNullException("value");
        this.endCap = value;
    }
    
    public boolean isRounded() { return rounded; }
    
    public void setRounded(boolean value) { rounded = value; }
    
    public double getWeight() { return weight; }
    
    public void setWeight(double value) { weight = value; }
    
    public PointF getStartPointF() { return startPointF; }
    
    public PointF getEndPointF() { return endPointF; }
}
