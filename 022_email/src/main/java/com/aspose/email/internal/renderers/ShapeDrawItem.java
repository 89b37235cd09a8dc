package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.path.BezierPath;

class ShapeDrawItem extends DrawItem {
    /**
     * The drawable.
     */
    Brush drawable;

    /**
     * Constructor for the ShapeDrawItem object.
     *
     * @param d
     *            The represented drawable.
     * @param geometry
     *            The geometry of the drawable.
     */
    protected ShapeDrawItem(final Brush d, final BezierPath geometry) {
        // The paint comes from the brush, and the brush is kept for the stroke settings
        // FillRenderer reads; d must not be null.
        super(d.getPaint(), geometry);
        this.drawable = d;
    }
}
