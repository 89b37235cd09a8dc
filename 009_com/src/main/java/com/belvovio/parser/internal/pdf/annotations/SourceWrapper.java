package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

/**
 * Text field created from an annotation reference.
 */
public final class SourceWrapper extends TextField {
    /**
     * Adds nothing to TextField. Both arguments go straight to its constructor.
     */
    SourceWrapper(PdfReference annot, PdfDocument3 doc) {
        super(annot, doc);
    }
}
