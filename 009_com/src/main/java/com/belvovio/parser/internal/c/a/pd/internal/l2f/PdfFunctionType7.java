/*
 * Function type 7: its array holds the names entry, the type entry and the domain; range, size,
 * encode and decode are null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Implements pdf function type 7.
 */
public class PdfFunctionType7 extends PdfFunction {

    public PdfFunctionType7(NamesContainer names, NumberObject domain) {
        super(names, 7, domain, null, null, null, null);
    }

}
