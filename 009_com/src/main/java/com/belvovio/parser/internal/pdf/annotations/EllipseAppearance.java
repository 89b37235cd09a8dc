/*
 * Builds the appearance stream of an ellipse annotation. createAppearance widens the bounding box
 * by per-side border widths and sets a matrix that moves its lower-left corner to the origin.
 * buildEllipseOperators writes the content: it saves the graphics state, sets colors and the line
 * style, draws the ellipse as four Bezier quarter arcs, strokes or fills and strokes the path,
 * then restores the state. getAppearanceOperators simply returns that operator list.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.util.List;

final class EllipseAppearance extends AnnotationBase {

    EllipseAppearance(PdfReference objectReference, PdfDocument3 document) {
        super(objectReference, document);
    }

    @Override
    boolean supportsAppearance() {
        return isInvisible();
    }

    /**
     * Uses the rectangle differences in llx, lly, urx, ury order when they exist and have positive
     * width; otherwise each side gets 0.5.
     */
    private double[] getBorderWidths() {
        double[] result;

        if (getRectDifferences() != null && getRectDifferences().getWidth() > 0) {
            result = new double[4];
            result[0] = getRectDifferences().getLlx();
            result[1] = getRectDifferences().getLly();
            result[2] = getRectDifferences().getUrx();
            result[3] = getRectDifferences().getUry();
        } else {
            result = new double[]{0.5, 0.5, 0.5, 0.5};
        }

        return result;
    }

    @Override
    AppearanceStream createAppearance(String state, AnnotationBase3 annotationBase) {
        AppearanceStream a = super.createAppearance(state, annotationBase);

        double[] border = getBorderWidths();
        a.setBBox(new PdfRectangle(
                annotationBase.getRect().getLlx() - border[0],
                annotationBase.getRect().getLly() - border[1],
                annotationBase.getRect().getUrx() + border[2],
                annotationBase.getRect().getUry() + border[3]
        ));
        // Shifts by the box's lower-left corner so content lands inside it: a rect from (100, 200)
        // with 0.5 margins gives a box starting at (99.5, 199.5) and a shift of (-99.5, -199.5).
        a.setMatrix(new Matrix(1, 0, 0, 1, -a.getBBox().getLlx(), -a.getBBox().getLly()));

        return a;
    }

    Future2<ContentOperator> buildEllipseOperators(AnnotationBase3.AppearanceKey state, AnnotationBase3 annotationBase) {
        Future2<ContentOperator> content = new Future2<ContentOperator>();

        // Save the current graphics state to make sure that our changes do not affect subsequent operations
        content.addItem(new SaveState());


        // Fill and stroke both start as the annotation color; the fill is replaced below when an
        // interior color exists.
        content.addItem(new SetFillRgb(getColor().toAwtColor()));
        content.addItem(new SetStrokeRgb(getColor().toAwtColor()));
        if (getBorder() != null) {
            content.addItem(new SetLineWidth2(getBorder().getWidth()));

            if (getBorder().getDashStyle() != null) {
                content.addItem(new SetLineDash(
                        new int[]{getBorder().getDashStyle().getDashOn(), getBorder().getDashStyle().getDashOff()}, 0));
            }
        }

        // Stays true only when no interior color is set, and then the path is only stroked.
        boolean solidFill = true;
        if (this.getInteriorColor() != null) {
            solidFill = false;
            content.addItem(new SetFillRgb(getInteriorColor().toAwtColor()));
        }

        PdfRectangle ellipseRectangle = getRect();
        // Insets the rectangle by half the border width on each side, since a stroke is centered
        // on the path, so the line's outer edge stays on the rectangle.
        if (getBorder() != null) {
            ellipseRectangle = new PdfRectangle(
                    ellipseRectangle.getLlx() + getBorder().getWidth() / 2,
                    ellipseRectangle.getLly() + getBorder().getWidth() / 2,
                    ellipseRectangle.getUrx() - getBorder().getWidth() / 2,
                    ellipseRectangle.getUry() - getBorder().getWidth() / 2
            );
        }

        // Control-point factor for approximating each quarter of the ellipse with a Bezier curve.
        double epsilon = 4.0 / 3.0 * (MathUtils.sqrt(2.0) - 1.0);
        // w and h are the center and rw, rh the radii: a rect (0, 0, 100, 50) gives center (50,
        // 25), rw 50 and rh 25, so the path starts at (100, 25) and goes counterclockwise through
        // (50, 50). epsilon is about 0.5523.
        double w = (ellipseRectangle.getLlx() + ellipseRectangle.getUrx()) / 2.0;
        double h = (ellipseRectangle.getLly() + ellipseRectangle.getUry()) / 2.0;
        double rw = ellipseRectangle.getUrx() - w;
        double rh = ellipseRectangle.getUry() - h;
        content.addItem(new MoveTo(w + rw, h));
        content.addItem(new CurveTo(w + rw, h + rh * epsilon, w + rw * epsilon, h + rh, w, h + rh));
        content.addItem(new CurveTo(w - rw * epsilon, h + rh, w - rw, h + rh * epsilon, w - rw, h));
        content.addItem(new CurveTo(w - rw, h - rh * epsilon, w - rw * epsilon, h - rh, w, h - rh));
        content.addItem(new CurveTo(w + rw * epsilon, h - rh, w + rw, h - rh * epsilon, w + rw, h));
        content.addItem(new ClosePath2());

        if (solidFill) {
            content.addItem(new StrokePath());
        } else {
            // Fills with the interior color set above and strokes with the annotation color.
            content.addItem(new FillStrokePath());
        }

        // Restore the graphics state at the end of content stream.
        content.addItem(new RestoreState());

        return content;
    }

    @Override
    List getAppearanceOperators(AnnotationBase3.AppearanceKey state, AnnotationBase3 annotationBase) {
        return buildEllipseOperators(state, annotationBase);
    }
}
