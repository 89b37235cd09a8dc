/*
 * Concrete annotation with no behaviour beyond AnnotationBase3, built from a PDF reference and its
 * owning document.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public final class GenericAnnotation extends AnnotationBase3
{
	GenericAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}
}
