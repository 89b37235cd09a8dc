/*
 * Stand-in for iText's com.itextpdf.tool.xml.XMLWorkerHelper (iText's XML worker must not be
 * used here; the work is handed on to OpenPDF's HTML parser, com.github.librepdf:openpdf).
 * Only the members the programs call.
 */
package com.itextpdf.tool.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;

/** Renders (X)HTML into an open PDF document. */
public class XMLWorkerHelper {

    private static final Pattern HIDDEN =
            Pattern.compile("<(head|style|script)\\b[^>]*>.*?</\\1\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final XMLWorkerHelper INSTANCE = new XMLWorkerHelper();

    private XMLWorkerHelper() {
    }

    public static XMLWorkerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the (X)HTML from in (UTF-8) and adds the paragraphs, lists, tables and images of its
     * body to the open document that writer writes. The head, styles and scripts are not shown.
     */
    public void parseXHtml(PdfWriter writer, Document document, InputStream in) throws IOException {
        String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        html = HIDDEN.matcher(html).replaceAll("");
        com.lowagie.text.Document target = document.openPdfDocument();
        for (Element element : HTMLWorker.parseToList(new StringReader(html), null)) {
            target.add(element);
        }
    }
}
