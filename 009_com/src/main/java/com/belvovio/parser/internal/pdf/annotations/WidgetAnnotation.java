/*
 * Declares a final annotation type that adds nothing to AnnotationBase2 beyond a package-private
 * constructor, which passes a PDF reference and its document straight to the superclass.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Logger;

public final class WidgetAnnotation extends AnnotationBase2
{
    private static final Logger LOG = LoggerFactory.getLogger(WidgetAnnotation.class.getName());

    WidgetAnnotation(PdfReference pdfReference, PdfDocument3 pdfDocument)
    {
        super(pdfReference, pdfDocument);
    }
}
