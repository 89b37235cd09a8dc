/*
 * Stand-in for iText's com.itextpdf.text.Document (iText must not be used here; the PDF work is
 * handed on to OpenPDF, com.github.librepdf:openpdf). Only the members the programs call.
 */
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/**
 * A PDF document of the given page size. Bind it to a file with
 * com.itextpdf.text.pdf.PdfWriter.getInstance, then open, add and close.
 */
public class Document {

    private final com.lowagie.text.Document document;

    public Document(Rectangle pageSize) {
        document = new com.lowagie.text.Document(pageSize);
    }

    /** Starts the document; content can be added from now on. */
    public void open() {
        document.open();
    }

    /** Adds a paragraph; false if the document is not open. */
    public boolean add(Paragraph paragraph) throws DocumentException {
        try {
            return document.add(paragraph.paragraph);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** Ends the document: the writer writes the finished PDF. */
    public void close() {
        document.close();
    }

    /** The OpenPDF document this one hands its work to. */
    public com.lowagie.text.Document openPdfDocument() {
        return document;
    }
}
