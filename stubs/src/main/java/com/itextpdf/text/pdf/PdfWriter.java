/*
 * Stand-in for iText's com.itextpdf.text.pdf.PdfWriter (iText must not be used here; the PDF
 * work is handed on to OpenPDF, com.github.librepdf:openpdf). Only the members the programs call.
 */
package com.itextpdf.text.pdf;

import java.io.OutputStream;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

/** Writes a {@link Document} as PDF to a stream. */
public class PdfWriter {

    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    /** Binds the document to the stream: what is added to it is written there as PDF. */
    public static PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.openPdfDocument(), out));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** Closes the writer (closing the document already finishes the PDF). */
    public void close() {
        writer.close();
    }
}
