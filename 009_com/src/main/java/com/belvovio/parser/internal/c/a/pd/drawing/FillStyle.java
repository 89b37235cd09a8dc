/*
 * Style that exposes only getters: start and end points, x and y offsets, a fill color that starts
 * green and a stroke color that starts blue. It also inherits the package-private format color.
 */
package com.belvovio.parser.internal.c.a.pd.drawing;

import com.belvovio.parser.internal.pdf.annotations.Color2;
import com.belvovio.parser.internal.pdf.annotations.Point2;

public class FillStyle extends DrawingObject {
    private Point2 startPoint;

    public Point2 getStartPoint() {
        return this.startPoint;
    }

    private Point2 endPoint;

    public Point2 getEndPoint() {
        return this.endPoint;
    }

    private double offsetX;
    private double offsetY;

    public double getOffsetX() {
        return this.offsetX;
    }

    public double getOffsetY() {
        return this.offsetY;
    }

    /**
     * The defaults are set in field initializers, so no constructor is involved, and no shown
     * method can replace them afterwards.
     */
    private Color2 fill = Color2.green();

    public Color2 getFill() {
        return this.fill;
    }

    private Color2 stroke = Color2.blue();

    public Color2 getStroke() {
        return this.stroke;
    }
}
