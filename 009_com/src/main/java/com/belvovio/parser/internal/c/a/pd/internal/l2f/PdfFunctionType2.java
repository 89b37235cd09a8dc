/*
 * Function type 2: its array holds the names entry, the type entry and the range, and every other
 * operand is passed as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Implements pdf function type 2.
 */
public class PdfFunctionType2 extends PdfFunction {

    public PdfFunctionType2(NamesContainer names, NumberObject range) {
        super(names, 2, null, range, null, null, null);
    }

}
