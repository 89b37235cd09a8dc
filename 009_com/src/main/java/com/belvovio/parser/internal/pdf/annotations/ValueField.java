/*
 * A text field whose appearance writing first runs the inherited pass. When a value is set, it
 * then replaces the show-text operators in the "N" appearance stream with a drawing of that value.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.ShowText;

public final class ValueField extends TextField {

    ValueField(PdfReference pdfReference, PdfDocument3 pdfDocument) {
        super(pdfReference, pdfDocument);
    }

    @Override
    void writeAppearance(AnnotationBase3 annotationBase) {
        super.writeAppearance(annotationBase);

        // Replaces the text operators of the normal appearance with the current value.
        if (this.getValue() != null) {
            AppearanceStream appearance = annotationBase.getFormAppearance().getStream("N");
            final OperatorCollector show = new OperatorCollector(new ShowText());
            appearance.getContentStream().applyVisitor(show);
            // Only the operators the collector gathered in the previous visit are removed, and all
            // other operators stay in the stream.
            appearance.getContentStream().removeAll(show.getOperators());
            ImageDrawer img = new ImageDrawer(this.getValue());
            img.draw(appearance);
        }
    }
}
