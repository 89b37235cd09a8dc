/*
 * A PaletteChunk that exposes its resources as a PdfMatrix and its underlying PdfObject.
 */
package com.belvovio.parser.internal.c.a.pd.internal.content;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public interface PdfStructure extends PaletteChunk {
    PdfMatrix getResources();

    PdfObject getPdfObject();
}
