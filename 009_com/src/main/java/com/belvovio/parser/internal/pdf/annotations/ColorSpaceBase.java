/*
 * Declares no members beyond two constructors; the package-private one forwards the document to
 * EmbeddedFileCollection.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class ColorSpaceBase extends EmbeddedFileCollection {

    public ColorSpaceBase() { }

    ColorSpaceBase(PdfDocument3 pdfDocument) {
        super(pdfDocument);
    }
}
