/*
 * Public class with no state and only a no-argument constructor.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class PdfObjectBase {

    public PdfObjectBase() {
    }

}
