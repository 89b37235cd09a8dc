/*
 * Creates a Page2 from a PdfDocument and a rectangle, one overload also taking an index, and
 * declares a flush call.
 */
package com.belvovio.parser.internal.pdf.internal.render;

import com.belvovio.parser.internal.c.a.pd.internal.graphics.Page2;
import com.belvovio.parser.internal.c.a.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.PdfRect;

public interface PageRenderer {
	Page2 createPage(PdfDocument document, PdfRect cropBox);

	Page2 createPage(int i, PdfDocument document, PdfRect mediaBox);

	void flush();
}
