/*
 * Declares a catalog that also exposes a cursor state and a PdfStructure tree.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.PdfStructure;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

public interface NamesContainer extends PdfCatalog {
    CursorState getState();
    PdfStructure getTree();
}
