/*
 * Stand-in for iText's com.itextpdf.text.Paragraph (iText must not be used here; the PDF work
 * is handed on to OpenPDF, com.github.librepdf:openpdf). Only the members the programs call.
 */
package com.itextpdf.text;

/** A paragraph of plain text, added to a {@link Document}. */
public class Paragraph {

    final com.lowagie.text.Paragraph paragraph;

    public Paragraph(String text) {
        paragraph = new com.lowagie.text.Paragraph(text);
    }
}
