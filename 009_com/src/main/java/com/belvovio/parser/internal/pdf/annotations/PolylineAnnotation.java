/*
 * Vertex-based annotation that relies on VerticesAnnotation for reading and drawing its vertices,
 * adding just a package-private constructor.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public final class PolylineAnnotation extends VerticesAnnotation
{
	PolylineAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}
}
