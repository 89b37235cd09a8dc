/*
 * Draws an ellipse spec given by center, size, optional corner radius and angle onto a
 * PageRenderer. The axis-aligned bounds are derived from the center and size, the line format is
 * applied to them, and a rotation about the center is installed as the renderer transform only
 * when the angle is nonzero.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.io.AngleUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.CellsProduct;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;

public class EllipseRenderer extends SpecRenderer<CellsProduct> {

    @Override
    public void accept(PageRenderer renderer) {
        // Converts center form to corner form: center (10, 20) with width 8 and height 4 gives x
        // 6, y 18, width 8, height 4.
        RectangleF bounds = new RectangleF(
                this.spec.getCenterX() - this.spec.getWidth() / 2.0f,
                this.spec.getCenterY() - this.spec.getHeight() / 2.0f,
                this.spec.getWidth(), this.spec.getHeight());
        // A radius of zero or below becomes the empty size rather than a pair of zeros or
        // negatives.
        SizeF radius = (this.spec.getRadius() > 0.0f) ?
                new SizeF(this.spec.getRadius(), this.spec.getRadius()) : SizeF.getEmpty();

        renderer.applyLineFormat(bounds);

        if (this.spec.getAngle() == 0.0f) {
            renderer.addEllipse(bounds, radius);
        } else {
            // rotate around the center, appended to the matrix
            Matrix transform = new Matrix();
            transform.rotateAt(
                    (float) AngleUtils.toDegrees(this.spec.getAngle()),
                    new FloatPoint(this.spec.getCenterX(), this.spec.getCenterY()),
                    1);

            renderer.setTransform(transform);
            renderer.addEllipse(bounds, radius);
            renderer.applyStyles();
        }
    }
}
