/*
 * Function type 6: its array holds the names entry, the type entry and the range, and every other
 * operand is passed as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Implements pdf function type 6.
 */
public class PdfFunctionType6 extends PdfFunction {

    public PdfFunctionType6(NamesContainer names, NumberObject range) {
        super(names, 6, null, range, null, null, null);
    }

}
