/*
 * Stand-in for iText's com.itextpdf.text.PageSize (iText must not be used here; the PDF work is
 * handed on to OpenPDF, com.github.librepdf:openpdf). Only the size the programs use.
 */
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/** Page sizes. */
public class PageSize {

    /** ISO A4, 595 x 842 points. */
    public static final Rectangle A4 = com.lowagie.text.PageSize.A4;

    private PageSize() {
    }
}
