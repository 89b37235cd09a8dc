/*
 * Stand-in for iText's com.itextpdf.text.DocumentException (iText must not be used here; the
 * PDF work is handed on to OpenPDF, com.github.librepdf:openpdf). Only what the programs use.
 */
package com.itextpdf.text;

/** A PDF document could not be built. */
public class DocumentException extends Exception {

    private static final long serialVersionUID = 1L;

    public DocumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
