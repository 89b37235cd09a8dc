/*
 * Function type 3: its array holds the names entry, the type entry and the domain; range, size,
 * encode and decode are null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Implements pdf function type 3.
 */
public class PdfFunctionType3 extends PdfFunction {

    public PdfFunctionType3(NamesContainer names, NumberObject domain) {
        super(names, 3, domain, null, null, null, null);
    }

}
