/*
 * Style with start and end points and fill and stroke colors that can be replaced. Each new
 * instance starts with a green fill and a blue stroke.
 */
package com.belvovio.parser.internal.c.a.pd.drawing;

import com.belvovio.parser.internal.pdf.annotations.Color2;
import com.belvovio.parser.internal.pdf.annotations.Point2;

public class ShapeStyle extends DrawingObject {
    private Point2 startPoint;

    public Point2 getStartPoint() {
        return this.startPoint;
    }

    private Point2 endPoint;

    public Point2 getEndPoint() {
        return this.endPoint;
    }

    /**
     * The defaults go through the public setters, not direct field writes, so a subclass that
     * overrides setFill or setStroke sees these calls while the object is still being constructed.
     */
    public ShapeStyle() {
        setFill(Color2.green());
        setStroke(Color2.blue());
    }

    private Color2 fill;

    public Color2 getFill() {
        return this.fill;
    }

    public void setFill(Color2 value) {
        this.fill = value;
    }

    private Color2 stroke;

    public Color2 getStroke() {
        return this.stroke;
    }

    public void setStroke(Color2 value) {
        this.stroke = value;
    }
}
