/*
 * Places an image spec on the page as a data block whose width comes from the spec bounds and
 * whose height keeps the pixel aspect ratio of the first fill. The origin is shifted up by that
 * height unless the image is top-down, and a non-identity spec transform is set on the renderer
 * around the block.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.core.drawing.imaging.engine.readers.MatrixConverter;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.Group;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;

public class ImageRenderer extends SpecRenderer<Group> {

    @Override
    public void accept(PageRenderer renderer) {
        RectangleF bounds = this.spec.getBounds();
        float width = bounds.getWidth();
        // Only the first fill is read; an empty fills array throws ArrayIndexOutOfBoundsException
        // here.
        FillSpec fill = this.spec.getFills()[0];
        // pixel dimensions are read as unsigned values
        float height = width * (fill.getPixelHeight() & 0xffffffffL) / (fill.getPixelWidth() & 0xffffffffL);

        PointF location = bounds.getLocation();
        PointF origin;

        if (this.spec.isTopDown()) {
            origin = new PointF(location.getX(), location.getY());
        } else {
            // Bottom-up images are anchored at their lower edge: location y 200 with height 75
            // gives origin y 125.
            origin = new PointF(location.getX(), location.getY() - height);
        }

        if (this.spec.getTransform().isIdentity()) {
            renderer.addDataBlock(origin, new SizeF(width, height), this.spec);
        } else {
            renderer.setTransform(MatrixConverter.toMatrix(this.spec.getTransform()));
            renderer.addDataBlock(origin, new SizeF(width, height), this.spec);
            renderer.applyStyles();
        }
    }
}
