package com.belvovio.parser.internal.pdf.annotations;

import java.util.List;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

/**
 * Represents the appearance generator for annotations that should have a border.
 */
public final class BorderAppearance extends AnnotationBase
{
    /**
     * Initializes a new instance of the BorderAppearance class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the annotation.
     */
    BorderAppearance(PdfReference annotation, PdfDocument3 page)
    {
    	super(annotation, page);
	}

    @Override
    boolean needsBorder()
    {
        return isInvisible();
    }
    
    /**
     * Gets a border insets.
     *
     * @return A double[] that represents a border insets.
     */
    private double[] getBorderInsets()
    {
        // RD differences are used only when present with positive width; otherwise every side gets
        // 0.5. Order is left, bottom, right, top.
        double[] borderInsets = getRectDifferences() != null && getRectDifferences().getWidth() > 0 ?
                new double[]{ getRectDifferences().getLlx(), getRectDifferences().getLly(), getRectDifferences().getUrx(), getRectDifferences().getUry() }
                : new double[] { 0.5, 0.5, 0.5, 0.5 };
        return borderInsets;
    }
    
    /**
     * Creates an appearance stream that encloses all graphics described by supplied operators.
     *
     * @param name The name of a normal state.
     * @param annotation A current annotation..
     * @return An AppearanceStream enclosing all appearance graphics.
     */
    @Override
    AppearanceStream createAppearance(String name, AnnotationBase3 annotation)
    {
       AppearanceStream _as = super.createAppearance(name, annotation);
       PdfRectangle rect = new PdfRectangle(annotation.getRect().getLlx(), annotation.getRect().getLly(), annotation.getRect().getUrx(), annotation.getRect().getUry());
       double[] borderInsets = this.getBorderInsets();
       // The BBox grows outward by the insets: rect (100, 100, 200, 150) with default insets gives
       // (99.5, 99.5, 200.5, 150.5).
       _as.setBBox(new PdfRectangle(annotation.getRect().getLlx() - borderInsets[0], annotation.getRect().getLly() - borderInsets[1], annotation.getRect().getUrx() + borderInsets[2], annotation.getRect().getUry() + borderInsets[3]));
       // Translates by minus the BBox lower-left corner, so (99.5, 99.5) in that example maps to
       // the origin.
       _as.setMatrix(new Matrix(1.0, 0.0, 0.0, 1.0, -_as.getBBox().getLlx(), -_as.getBBox().getLly()));

       return _as;
    }
    
    /**
     * Create PDF-operators for a current annotation.
     * @param key An annotation key.
     * @param annotation A current annotation.
     * @return An PDF-operators list.
     */
    @Override
    List getOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation)
    {
    	return this.buildOperators(key, annotation);
    }

    /**
     * Creates a set of PDF-operators using supplied parameters.
     *
     * @param key An appearance key.
     * @param a A current annotation.
     * @return An enumeration of PDF-operators that describes appearance of a annotation.
     */
    Future2<ContentOperator> buildOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 a) {
        Future2<ContentOperator> operators = new Future2<ContentOperator>();
        operators.addItem(new SaveState());

        // fill stays true when there is no interior colour; the rectangle is then only stroked,
        // otherwise filled and stroked.
        boolean fill = true;
        if (this.getInteriorColor() != null) {
            operators.addItem(new SetFillRgb(this.getInteriorColor().getComponents()));
            fill = false;
        }

        operators.addItem(new SetStrokeRgb(this.getColor().getComponents()));

        if (this.getBorder() != null) {
            operators.addItem(new SetLineWidth2(this.getBorder().getWidth()));
        }

        if (this.getBorder() != null && this.getBorder().getDashPattern() != null) {
            operators.addItem(new SetLineDash(new int[]{this.getBorder().getDashPattern().getOn(), this.getBorder().getDashPattern().getOff()}, 0));
        }
        
        // Without a border the width stays 0, no rectangle is emitted and only the state and
        // colour operators remain.
        double width = 0d;
        if (this.getBorder() != null)
        {
            width = this.getBorder().getWidth();
        }

        double[] borderInsets = this.getBorderInsets();

        // Shrinks inward by inset plus half the line width so the stroke stays inside: x 100 to
        // 200 with inset 0.5 and width 2 gives 101.5 to 198.5.
        PdfRectangle rect = new PdfRectangle(this.getRect().getLlx() + borderInsets[0] + (width / 2), this.getRect().getLly() + borderInsets[1] + (width / 2), this.getRect().getUrx() - borderInsets[2] - (width / 2), this.getRect().getUry() - borderInsets[3] - (width / 2));

        if (width > 0) {
            operators.addItem(new Rectangle2(rect.getLlx(), rect.getLly(), rect.getWidth(), rect.getHeight()));

            // Line width is set again right before painting, with the same value as the earlier
            // border width.
            operators.addItem(new SetLineWidth2(width));
            if (fill) {
                operators.addItem(new StrokePath());
            } else {
                operators.addItem(new FillStrokePath());
            }
        }

        operators.addItem(new RestoreState());
        return operators;
    }
}
