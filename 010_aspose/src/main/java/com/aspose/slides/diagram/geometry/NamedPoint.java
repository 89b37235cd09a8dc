/*
 * Marks a point in the drawing with a fixed name; visitors receive it through their named-point
 * callback, and a name that starts with an underscore marks the point as hidden.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;

import java.awt.geom.Point2D;

@ApiExperimental
public class NamedPoint extends Drawable {
    /**
     * Starts as a copy of zero, but every constructor overwrites it; copyAnchorTo later overwrites
     * its coordinates from its argument.
     */
    private PointF anchor = PointF.Zero.copy();
    private final String name;

    public NamedPoint(PointF anchor0, String name0) {
        anchor0.copyTo(this.anchor);
        name = name0;
    }

    public NamedPoint(Point2D.Float anchor0, String name0) {
        this(PointF.fromPoint2D(anchor0), name0);
    }

    @Override
    public void accept(Visitor v) {
        v.visitNamedPoint(this);
    }

    public PointF getAnchor() {
        return anchor;
    }

    public void copyAnchorTo(PointF p) {
        p.copyTo(anchor);
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        // For example, "_tmp" counts as hidden and "tmp" does not.
        return StringHelper.startsWith(name, "_");
    }
}
