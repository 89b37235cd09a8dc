/*
 * Widget annotation adding nothing beyond its base, built from a reference and document.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public final class WidgetField extends AnnotationBase3
{
	WidgetField(PdfReference engineObject, PdfDocument3 document)
	{
		super(engineObject, document);
	}
}
