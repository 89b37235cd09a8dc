/*
 * Loads a page list from an input file, optionally reconverts each page, feeds the pages to a
 * PageRecognizer and saves the recognized document, reporting progress after every page.
 * loadAndSave reads the file with FilterReader, requires a Filter result and copies its items into
 * a list. It then calls Bootstrap.initialize before handing the list to __savePages. __savePages
 * first stores the pages and the state in the PageRegistry and RenderContext2 singletons.
 * convertWithRetry renders one page and, on certain failures, rebuilds the page through the
 * state's font and tries again. The listener that receives progress is set by the ListenerBinding
 * that the observers field creates.
 */
package com.aspose.htmlimport;

import com.aspose.htmlimport.output.SaveTarget;
import com.aspose.layout.elements.PageRecognizer;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.serialization.reader.FilterReader;
import com.aspose.slides.runtime.convert.Bootstrap;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;

/**
 * Represents a Pdf document.
 */
public class Pdf2XmlDocument {
    /**
     * Constructing ListenerBinding here assigns the listener field during field initialization.
     * Because listener has no initializer of its own, that assignment is not reset afterwards.
     */
    public final com.aspose.slides.runtime.core.AbstractCodecInfoLoader<GraphicFrameData> observers = new ListenerBinding(this);
    public static final boolean debugMode = false;
    GraphicFrameData listener;


    /**
     * Retries only when tryCount is still at least 0, the state has a font, and the failure is an
     * OutOfMemoryException or ArgumentException. Every other failure is wrapped in a
     * RuntimeException. Each retry passes tryCount minus one, so tryCount 5 allows calls at 5, 4,
     * 3, 2, 1, 0 and -1, which is seven attempts; tryCount 2 allows four.
     */
    public static com.aspose.slides.diagram.geometry.AnnotationNode convertWithRetry(com.aspose.slides.diagram.geometry.AnnotationNode page, int pageIndex, RenderState stateRead, int tryCount, boolean stripUnderline) {
        try {
            PageRenderer convertor = new PageRenderer();
            convertor.setRasterized(stripUnderline);
            convertor.options = stateRead;
            // Without a font there is nothing to rebuild from, so retryOnFailure is set only in
            // that case and the catch block below will not retry.
            convertor.retryOnFailure = stateRead.getFont() == null;
            return convertor.buildPage(page);
        } catch (Throwable e) {
            if (tryCount >= 0 && stateRead.getFont() != null && (e instanceof OutOfMemoryException || e instanceof ArgumentException)) {
                // The font rebuilds the page for this page index and receives the
                // OutOfMemoryException when that was the cause, otherwise null.
                return convertWithRetry((com.aspose.slides.diagram.geometry.AnnotationNode) ((FontHandle) stateRead.getFont()).rebuild(pageIndex, e instanceof OutOfMemoryException ? (OutOfMemoryException) e : null), pageIndex, stateRead, --tryCount, stripUnderline);
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Pages are reconverted only when the state's underline flag is set. The check for a
     * recognized document runs only after every page has been processed, and saving is skipped
     * when saveTo is null.
     */
    public void __savePages(ArrayList pages, SaveTarget saveTo, RenderState stateRead) {
        PageRegistry.symbol().setItems(pages);
        RenderContext2.getInstance().setState(stateRead);

        // create a recognizer for the pages
        PageRecognizer recognizer = new PageRecognizer(stateRead);

        // The index is incremented before use, so it is 1-based. With 3 pages, the listener sees
        // (1,3), (2,3) and (3,3).
        int index = 0;
        for (com.aspose.slides.diagram.geometry.AnnotationNode page : (Iterable<com.aspose.slides.diagram.geometry.AnnotationNode>) pages) {
            index++;
            com.aspose.slides.diagram.geometry.AnnotationNode beforePage = page;
            if (stateRead.getUnderline()) {
                beforePage = convertWithRetry(page, index, stateRead, 5, false);
            }
            recognizer.recognizeAndVerify(beforePage);

            this.notifyProgress(index, pages.size());
        }

        if (recognizer.getDocument() == null) {
            throw new ApplicationException("Please call the Open method prior to saving the document.");
        }

        if (saveTo != null) {
            // save document
            recognizer.getDocument().save(saveTo);
        }
    }

    /**
     * Writes a depth-first text dump of the node tree, one ASCII line per leaf. StateObject
     * children are descended into and get no line of their own. Any other node gets its simple
     * type name, followed by quoted text, location and optional transform for a ClipNode, or by
     * location for a ShapeNode.
     */
    private void __writeNodes(com.aspose.slides.diagram.geometry.StateObject stateRead, FileStream destination) {
        for (int i = 0; i < stateRead.getCount(); i++) {
            com.aspose.slides.diagram.geometry.Drawable node = stateRead.getChild(i);
            if (node instanceof com.aspose.slides.diagram.geometry.StateObject) {
                __writeNodes((com.aspose.slides.diagram.geometry.StateObject) node, destination);
            } else {
                TextBuilder line = new TextBuilder(StringHelper.concat(NumberComparer.typeOf(node).getSimpleName(), ": "));
                if (node instanceof com.aspose.slides.diagram.geometry.ClipNode) {
                    com.aspose.slides.diagram.geometry.ClipNode cn = (com.aspose.slides.diagram.geometry.ClipNode) node;
                    line.append('\"');
                    line.append(cn.getText());
                    line.append('\"');
                    line.append("; ");

                    line.append(StringHelper.concatObjects("location: ", cn.getLocation().getX(), ", ", cn.getLocation().getY()));
                    line.append("; ");

                    if (cn.getTransform() != null) {
                        line.append(StringHelper.concatObjects("transform: ", cn.getTransform().getM11(), ", ", cn.getTransform().getM12(), ", ", cn.getTransform().getM21(), ", ", cn.getTransform().getM22(), ", ", cn.getTransform().getDx(), ", ", cn.getTransform().getDy()));
                    }
                } else if (node instanceof com.aspose.slides.diagram.geometry.ShapeNode) {
                    com.aspose.slides.diagram.geometry.ShapeNode sn = (com.aspose.slides.diagram.geometry.ShapeNode) node;
                    line.append(StringHelper.concatObjects("location: ", sn.getLocation().getX(), ", ", sn.getLocation().getY()));
                    line.append("; ");
                }
                line.append('\n');
                byte[] barr = CodePageEncoding.getAsciiEncoding().getBytes(line.toString());
                destination.write(barr, 0, ArrayUtil2.wrap(barr).length());
            }
        }
    }
    /**
     * The dump file name ends with the page number and .txt. The stream is disposed even when
     * writing throws.
     */
    private void dumpToFile(com.aspose.slides.diagram.geometry.StateObject canvas, int page) {
        // dump structure
        FileStream fs = new FileStream(StringHelper.concatObjects("D:\\example\\Common\\Fixed2Float.Java\\aps Java_", Integer.valueOf(page), ".txt"), 2, 2);
        try {
            __writeNodes(canvas, fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Exports the given pages through the specified page source.
     * @param pages ArrayList of pages.
     * @param pageSource pages source.
     */
    public void appendPages(ArrayList pages, PageSource pageSource) {
        // A fresh default RenderState replaces whatever state an earlier __savePages call stored
        // in RenderContext2.
        RenderContext2.getInstance().setState(new RenderState());
        new PageExporter(new PageSourceAdapter(pageSource)).exportPages(pages);
    }

    /**
     * Loads and saves the Pdf document stream.
     * @param inputPath Input path.
     * @param outputStream Output document stream.
     * @param stateRead The state to use when converting the PDF file.
     */
    public void loadAndSave(String inputPath, SaveTarget outputStream, RenderState stateRead) {
        ArrayList pages = new ArrayList();
        FilterReader dr = new FilterReader();
        // The input stream is disposed in the finally block, so it is released even when the
        // format check throws.
        FileStream udrFS = new FileStream(inputPath, 3);
        try {
            com.aspose.slides.diagram.geometry.Filter udr = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(dr.read(udrFS), com.aspose.slides.diagram.geometry.Filter.class);
            // Input that does not yield a Filter is rejected with an ArgumentException naming the
            // path.
            if (udr == null) {
                throw new ArgumentException(StringHelper.format("Incorrect format of file: {0}", inputPath));
            }
            for (int i = 0; i < udr.getCount(); i++)
                pages.addItem(udr.getItem(i));
        } finally {
            if (udrFS != null) {
                udrFS.dispose();
            }
        }
        // initialize before executing conversions
        Object initializer = null;
        // Initialization happens after the input file is closed and before any page conversion.
        Bootstrap.initialize();

        // do output now
        __savePages(pages, outputStream, stateRead);
    }

    // notify our listener, interested in changes in our state
    private void notifyProgress(int pageNo, int totalPages) {
        // Progress is reported only when a listener has been installed; otherwise it is silently
        // dropped.
        if (listener != null)
            listener.onProgress(this, new ProgressEvent(pageNo, totalPages));
    }
}
