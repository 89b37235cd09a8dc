/*
 * Vertex-based annotation that takes all vertex reading and drawing from VerticesAnnotation and
 * adds only a package-private constructor.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public final class PolygonAnnotation extends VerticesAnnotation
{
	PolygonAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}
}
