/*
 * Function type 4: passes domain, range, size and encode and leaves decode null; the base class
 * writes them as domain, encode, size, range.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Implements pdf function type 4.
 */
public class PdfFunctionType4 extends PdfFunction {

    public PdfFunctionType4(NamesContainer names, NumberObject domain, NumberObject range,
                            NumberObject size, NumberObject encode) {
        super(names, 4, domain, range, size, encode, null);
    }

}
