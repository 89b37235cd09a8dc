/*
 * Shape with a text label, a location from BaseShape, a size and an optional name; its bounds are
 * the rectangle at that location with that size.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

@ApiExperimental
public class LabeledShape extends BaseShape {
    /**
     * getSize returns this stored instance, and copySizeTo overwrites it in place from its
     * argument.
     */
    private SizeF size = new SizeF();

    private String name;

    public SizeF getSize() {
        return size;
    }

    public void copySizeTo(SizeF value) {
        value.copyTo(this.size);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public LabeledShape(PointF location, String text, SizeF size0) {
        super(location.copy(), text);
        size0.copyTo(this.size);
    }

    /**
     * Converts the AWT point and dimension, then uses the PointF constructor.
     */
    public LabeledShape(Point2D.Float location, String text, Dimension2D size0) {
        this(PointF.fromPoint2D(location), text, SizeF.fromDimension(size0));
    }

    /**
     * Leaves size as a fresh SizeF and name as null; location and text are whatever BaseShape's
     * no-argument constructor sets.
     */
    public LabeledShape() {
    }

    @Override
    public void accept(Visitor v) {
        v.visitLabeledShape(this);
    }

    @Override
    public RectangleF getBounds() {
        // Builds the rectangle from copies of location and size, so editing the result does not
        // change the shape.
        return new RectangleF(getLocation().copy(), size.copy());
    }
}
