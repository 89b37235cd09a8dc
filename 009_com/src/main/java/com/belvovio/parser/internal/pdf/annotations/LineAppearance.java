package com.belvovio.parser.internal.pdf.annotations;

import java.util.List;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.core.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

/**
 * Represents the appearance generator that draws a horizontal line through the middle of the annotation.
 */
public final class LineAppearance extends AppearanceBase
{
    /**
     * Initializes a new instance of the LineAppearance class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the line annotation.
     */
    LineAppearance(PdfReference annotation, PdfDocument3 page)
    {
    	super(annotation, page);    
    }

    @Override
    boolean needsBorder()
    {
        return this.isInvisible();
    }
    
    /**
     * Creates a set of PDF-operators using supplied parameters.
     *
     * @param key An appearance key.
     * @param a A current annotation.
     * @return An enumeration of PDF-operators that describes appearance of a annotation.
     */
    Future2<ContentOperator> buildOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 a)
    {
        Future2<ContentOperator> operators = new Future2<ContentOperator>();
        operators.addItem(new SaveState());
        // The colour is converted through its colour space to RGB, and stroke and fill both use
        // it.
        Color2 rgbvalue = this.getColor().getColorSpace().toColor();

        operators.addItem(new SetStrokeRgb(rgbvalue.getRgb()));
        operators.addItem(new SetFillRgb(rgbvalue.getRgb()));

        // A fixed 1.0 width is used regardless of any border settings.
        operators.addItem(new SetLineWidth2(1.0));
        // Coordinates are relative to the annotation box, not the page: an 80 by 20 rect draws
        // from (0, 10) to (80, 10).
        operators.addItem(new MoveTo(0.0, this.getRect().getHeight() / 2));
        operators.addItem(new LineTo(this.getRect().getWidth(), this.getRect().getHeight() / 2));
        operators.addItem(new StrokePath());
        operators.addItem(new RestoreState());
        return operators;
    }
    
    /**
     * Create PDF-operators for a current annotation.
     * @param key An annotation key.
     * @param annotation A current annotation.
     * @return An PDF-operatirs list.
     */
    @Override
    List getOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation)
    {
    	return this.buildOperators(key, annotation);
    }
}
