/*
 * Draws a path spec with optional arrowheads at its ends. accept first computes how far each arrow
 * pulls back its line end, lets PathConverter split the points into closed figures and open
 * polylines, applies the line format to the closed figures' bounds and adds both paths. It then
 * draws each arrow through drawLineEnd under a transform that scales, rotates and moves the arrow
 * shape onto its end point. drawLineEnd converts the arrow's own path, filling its closed parts
 * and stroking its open parts in the line format's fill color.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.c.a.i.t.element.BoundsBuilder;
import com.belvovio.parser.internal.io.AngleUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.CcittReader;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.PixelSizeChunk;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.graphics.RectangleF;

public class LinePathRenderer extends SpecRenderer<PixelSizeChunk> {

    @Override
    public void accept(PageRenderer renderer) {
        float startOffset = 0.0f;
        float endOffset = 0.0f;

        if (renderer.getLineFormat() != null) {
            // Each offset is arrow scale times twice the line width: a width 1.5 line with arrow
            // scale 2 shortens that end by 6.
            float doubledWidth = renderer.getLineFormat().getLineWidth() * 2.0f;

            if (renderer.getLineFormat().getStartArrow() != null) {
                startOffset = renderer.getLineFormat().getStartArrow().getScale() * doubledWidth;
            }
            if (renderer.getLineFormat().getEndArrow() != null) {
                endOffset = renderer.getLineFormat().getEndArrow().getScale() * doubledWidth;
            }
        }

        PathConverter converter = new PathConverter(this.spec, startOffset, endOffset);
        converter.build();

        // The line format is applied before any element is added, and from the closed figures'
        // bounds only; open polylines do not contribute, and with no closed figures an empty
        // rectangle is used.
        if (converter.getClosedFigures() != null) {
            Rectangle3 rect = new BoundsBuilder().build(converter.getClosedFigures());
            renderer.applyLineFormat(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
            renderer.addElement(converter.getClosedFigures());
        } else {
            renderer.applyLineFormat(RectangleF.getEmpty());
        }

        if (converter.getPolylines() != null) {
            renderer.addElement(converter.getPolylines());
        }

        PointData[] points = this.spec.getPoints();

        // An arrow direction needs two points, so fewer points skip both arrows even when arrow
        // styles are set.
        if (renderer.getLineFormat() != null && points.length >= 2) {
            float doubledWidth = renderer.getLineFormat().getLineWidth() * 2.0f;
            float strokeWidth = renderer.getStrokeWidth();

            if (renderer.getLineFormat().getStartArrow() != null) {
                PointData first = points[0];
                PointData second = points[1];
                // The start angle points from the second point back to the first, so the start
                // arrow faces away from the line; the end arrow uses the direction from the point
                // before last to the last.
                double angle = MathHelper.atan2(first.getY() - second.getY(), first.getX() - second.getX());
                // matrix order 1 appends each transformation
                Matrix matrix = new Matrix();
                // The arrow shape is in units of doubled line width; because each call appends, it
                // is scaled, then rotated, then moved onto the end point. Only the start arrow's y
                // scale is negated, mirroring it across its axis.
                matrix.scale(doubledWidth, -doubledWidth, 1);
                matrix.rotate((float) AngleUtils.toDegrees(angle), 1);
                matrix.translate(first.getX(), first.getY(), 1);
                renderer.setTransform(matrix);
                // Dividing by doubledWidth gives the pen width in the arrow's unscaled units:
                // stroke 2 with doubled width 4 passes 0.5.
                drawLineEnd(renderer, renderer.getLineFormat().getStartArrow(), strokeWidth / doubledWidth);
                renderer.applyStyles();
            }

            if (renderer.getLineFormat().getEndArrow() != null) {
                int length = points.length;
                PointData last = points[length - 1];
                PointData beforeLast = points[length - 2];
                double angle = MathHelper.atan2(last.getY() - beforeLast.getY(), last.getX() - beforeLast.getX());
                Matrix matrix = new Matrix();
                matrix.scale(doubledWidth, doubledWidth, 1);
                matrix.rotate((float) AngleUtils.toDegrees(angle), 1);
                matrix.translate(last.getX(), last.getY(), 1);
                renderer.setTransform(matrix);
                drawLineEnd(renderer, renderer.getLineFormat().getEndArrow(), strokeWidth / doubledWidth);
                renderer.applyStyles();
            }
        }
    }

    /**
     * Each part is added after reset(), in the color found in the renderer's fill cache under the
     * line format's fill key and cast to Color2.
     */
    private static void drawLineEnd(PageRenderer renderer, CcittReader line, float scale) {
        // Zero offsets leave the arrow's own path ends where they are.
        PathConverter converter = new PathConverter(line, 0.0f, 0.0f);
        converter.build();

        if (converter.getClosedFigures() != null) {
            renderer.reset();
            renderer.setBrush(new SolidBrush((Color2) renderer.getFillCache().get(renderer.getLineFormat().getFillKey())));
            renderer.addElement(converter.getClosedFigures());
        }

        if (converter.getPolylines() != null) {
            renderer.reset();
            renderer.setPen(new Bounds((Color2) renderer.getFillCache().get(renderer.getLineFormat().getFillKey()), scale));
            renderer.addElement(converter.getPolylines());
        }
    }
}
