/*
 * Function type 5: takes no operands, so its array holds only the names and type entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;

/**
 * Implements pdf function type 5.
 */
public class PdfFunctionType5 extends PdfFunction {

    public PdfFunctionType5(NamesContainer names) {
        super(names, 5, null, null, null, null, null);
    }

}
