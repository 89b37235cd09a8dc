package com.itextpdf.tool.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class XMLWorkerHelperTest {

    @Test
    void writesHeaderAndXhtmlBodyIntoAnA4Pdf(@TempDir Path dir) throws Exception {
        String xhtml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\""
                + " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Hidden title</title><style type=\"text/css\">p{color:red}</style></head>"
                + "<body><p>Body line</p><ul><li>Item one</li></ul></body></html>";
        String pdf = dir.resolve("mail.pdf").toString();

        Document document = new Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("From: a@example.org"));
        XMLWorkerHelper.getInstance().parseXHtml(writer, document,
                new ByteArrayInputStream(xhtml.getBytes(StandardCharsets.UTF_8)));
        document.close();
        writer.close();

        PdfReader reader = new PdfReader(pdf);
        try {
            assertEquals(1, reader.getNumberOfPages());
            assertEquals(595f, reader.getPageSize(1).getWidth(), 1f);
            String text = new PdfTextExtractor(reader).getTextFromPage(1);
            assertTrue(text.contains("From: a@example.org"), text);
            assertTrue(text.contains("Body line"), text);
            assertTrue(text.contains("Item one"), text);
            assertTrue(!text.contains("Hidden title") && !text.contains("color"), text);
        } finally {
            reader.close();
        }
    }
}
