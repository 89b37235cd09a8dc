/*
 * Writes a page list to a UTF-8 XML file whose root element carries a page-count attribute and a
 * title element. A fresh XmlPageVisitor then emits each page. Before visiting, every page is
 * reconverted through Pdf2XmlDocument.convertWithRetry with a state whose underline and hidden
 * flags are set. The fields xmlWriter, fontsSeen, outputBasePath, imagesSaved and fontsSaved are
 * shared with the visitors. The visitors write their elements through xmlWriter and record the
 * image and font files they save.
 */
package com.aspose.htmlimport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;

/**
 * Writes PDF pages in a generic XML format.
 */
public class Pdf2XmlWriter {

    /**
     * Only ROOT_TAG, PAGES_TAG and TITLE_TAG are used in this class. XmlPageVisitor writes the
     * same element names as string literals, so the two must be kept in step by hand.
     */
    private static final String ROOT_TAG = "pdf2xml";
    private static final String PAGES_TAG = "pages";
    private static final String FONT_TAG = "font";
    private static final String SIZE_TAG = "size";
    private static final String FACE_TAG = "face";
    private static final String COLOR_TAG = "color";
    private static final String TEXT_TAG = "text";
    private static final String X_TAG = "x";
    private static final String Y_TAG = "y";
    private static final String WIDTH_TAG = "width";
    private static final String HEIGHT_TAG = "height";
    private static final String PAGE_TAG = "page";
    private static final String IMG_TAG = "img";
    private static final String SRC_TAG = "src";
    private static final String TITLE_TAG = "title";
    private static final String LINK_TAG = "link";
    private static final String HREF_TAG = "href";

    LineSource xmlWriter;
    /**
     * Maps a font name to the first metrics seen for it. XmlPageVisitor fills this map.
     */
    Hashtable fontsSeen = new Hashtable();
    String outputBasePath;
    /**
     * These lists are never cleared, so a second write call on the same instance reuses files
     * recorded during the first call.
     */
    ArrayList imagesSaved = new ArrayList();
    ArrayList fontsSaved = new ArrayList();
    

    /**
     * Writes the pages as formatted XML to the specified path.
     */
    public void write(ArrayList pages, String path, String title) {
        RenderState state = new RenderState();
        // With underline set, the check in the loop always passes and every page is reconverted.
        // Each page gets tryCount 2, allowing up to four attempts, and the rasterized flag is
        // true.
        state.setUnderline(true);
        state.setHidden(true);

        FileStream writerStream = new FileStream(path, 2);
        try {
            xmlWriter = new LineSource(writerStream, CodePageEncoding.getUtf8Encoding());
            xmlWriter.setFormatting(1);
            int pageNo = 0;

            // write the document
            xmlWriter.writeXmlDeclaration();
            {
                xmlWriter.writeStartElement(ROOT_TAG);
                xmlWriter.writeAttribute(PAGES_TAG, IntConverter.toString(pages.size()));

                xmlWriter.writeElement(TITLE_TAG, title);
                // Saved images and fonts are named by appending a suffix to this base, for example
                // base + "_pic1.png" or base + "_font1.ttf".
                outputBasePath = StringHelper.concat(PathUtils.getDirectory(path), "\\", PathUtils.getFileName(path));

                for (com.aspose.slides.diagram.geometry.AnnotationNode page : (Iterable<com.aspose.slides.diagram.geometry.AnnotationNode>) pages) {

                    // A new visitor per page resets text, font and link state at each page
                    // boundary. The saved-file lists live on the writer and persist across pages.
                    XmlPageVisitor process = new XmlPageVisitor(this);

                    if (state.getUnderline()) {
                        // The page number is 1-based and advances only when a page is reconverted.
                        pageNo++;
                        page = Pdf2XmlDocument.convertWithRetry(page, pageNo, state, 2, true);
                    }
                    page.accept(process);
                }

                xmlWriter.writeEndElement();
            }
            xmlWriter.writeEndDocument();

            // The XML writer is closed before the underlying stream is disposed in the finally
            // block.
            xmlWriter.close();
        } finally {
            if (writerStream != null) {
                writerStream.dispose();
            }
        }

    }

}
