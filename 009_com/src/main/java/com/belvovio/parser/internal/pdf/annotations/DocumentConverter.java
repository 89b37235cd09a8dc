/*
 * Static helpers that turn a document's input sources into a list of TiffEmptyFrame pages and
 * render those pages or save them as XPS. When an event sink is present, each step is submitted to
 * the sink as a task; when it is absent, the same step runs at once against the target list.
 * convertPagesWithMode first gathers the parts through convertPagesFromOptions and appendAllParts,
 * then filters them and sends them to a PdfRenderVisitor. appendAllParts handles the sources in a
 * fixed order: the TIFF path, the document folder under a static lock, the text content, and
 * finally the XPS output. The static initializer creates two format lists and the lock object.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.aps.BatchPageTask;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.formrender.ApsRenderer;
import com.belvovio.parser.internal.c.a.pd.internal.formrender.LayoutState;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Filter;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.TiffEmptyFrame;
import com.belvovio.parser.internal.c.a.pd.internal.metadata.ConversionSettings;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DataStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LoadContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.NetHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.pipeline.ItemSink;
import com.belvovio.parser.internal.c.a.pd.internal.resources.FontResourceLoader;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains common methods for all classes that converts Document instances to other formats.
 */
public abstract class DocumentConverter {
    private static final Logger logger = LoggerFactory.getLogger(DocumentConverter.class.getName());
    private static final Future2<OutputFormat> directImportTypes;
    private static final Future2<FileFormat2> supportedFormats;
    private static final Object syncRoot;

    /**
     * Tests bit value 8 of a flag map; for example, 24 has both 8 and 16 set, so hasBit8, hasBit16
     * and lacksBit8And16 return true, true and false.
     */
    static boolean hasBit8(final int map) {
        return (map & 8) == 8;
    }

    static boolean hasBit16(final int map) {
        return (map & 16) == 16;
    }

    static boolean lacksBit8And16(final int map) {
        return !hasBit8(map) && !hasBit16(map);
    }

    static void convertPages(final List<TiffEmptyFrame> targetCollection, final PdfDocument2 pdfDocument, final ExportOptions options) {
        convertPagesWithMode(targetCollection, pdfDocument, options, false);
    }

    /**
     * The target list must be filled before the filter runs, so the input parts are gathered
     * first.
     */
    protected static void convertPagesWithMode(final List<TiffEmptyFrame> targetCollection, final PdfDocument2 pdfDocument, final ExportOptions options, final boolean formMode) {
        convertPagesFromOptions(targetCollection, options, pdfDocument.eventSink);
        final ListFilter pageFilter = new ListFilter(getPreparationMode(options.getFormat()));
        final PdfRenderVisitor pdfRenderVisitor = new PdfRenderVisitor(pdfDocument);
        // The visitor renders with Y flipped, uses the caller's form mode, and takes its color
        // from createPageOptions.
        pdfRenderVisitor.setYFlipped(true);
        pdfRenderVisitor.setFormMode(formMode);
        pdfRenderVisitor.setColorModel(createPageOptions(options));
        // With a sink, the filter and visitor are queued with different priority arguments and the
        // sink is run by finish. The sink is then disposed and cleared from the document, so a
        // later call takes the direct path.
        if (pdfDocument.eventSink != null) {
            pdfDocument.eventSink.submit(pageFilter, 3, pdfDocument.eventSink.getLevel());
            pdfDocument.eventSink.submit(pdfRenderVisitor, 1, pdfDocument.eventSink.getLevel());
            try {
                pdfDocument.eventSink.finish();
            } catch (Exception ex) {
                // Failures while finishing are logged at INFO and passed to LoggerFactory.handle
                // instead of propagating, and disposal still happens afterwards.
                logger.log(Level.INFO, "Exception occur", ex);
                LoggerFactory.handle(ex);
            }
            pdfDocument.eventSink.dispose();
            pdfDocument.eventSink = null;
        } else {
            // Without a sink, the filtered frames are dispatched one at a time, and bookmarks are
            // flushed after the last one.
            Iterator iterator = pageFilter.apply(targetCollection).iterator();
            while (iterator.hasNext()) {
                pdfRenderVisitor.dispatchElement((RenderElement) iterator.next());
            }
            pdfRenderVisitor.flushBookmarks();
        }
    }

    /**
     * XPS maps to mode 0 and the listed text and markup formats map to mode 1; any other format
     * throws PdfException.
     */
    private static int getPreparationMode(final OutputFormat importType) {
        switch (importType) {
            case XPS: {
                return 0;
            }
            case TEX:
            case PCL:
            case XSLFO:
            case EPUB:
            case SVG:
            case HTML:
            case CGM:
            case APS: {
                return 1;
            }
            default: {
                throw new PdfException("Need select page preparation for that import type!");
            }
        }
    }

    /**
     * Every call yields white, whatever options are passed.
     */
    private static Color2 createPageOptions(final ExportOptions importOptions) {
        return Color2.white();
    }

    protected static String readTextStream(final Stream textStream, final CodePageDecoder encoding) {
        return new TextStreamReader(textStream, encoding).readToEnd();
    }

    /**
     * The title is set to the same string as the author.
     */
    protected static void setDocumentInfo(final PdfDocument3 document, final String author, final DateTime date) {
        document.getMetadata().setAuthor(author);
        document.getMetadata().setTitle(author);
        document.getMetadata().setCreationDate(date.toDate());
    }

    /**
     * With a sink, a BatchPageTask is queued at eventLevel; without one, BatchPageTask.save writes
     * into the target list at once.
     */
    static void appendText(final List<TiffEmptyFrame> targetCollection, final String apsFilePath, final boolean updateCollection, final String documentFolder, final ItemSink<TiffEmptyFrame> eventSink, final int eventLevel) {
        if (eventSink != null) {
            eventSink.submit(new BatchPageTask(apsFilePath, updateCollection, eventLevel, documentFolder), 1, eventLevel);
        } else {
            BatchPageTask.save(targetCollection, apsFilePath, updateCollection, documentFolder);
        }
    }

    static void appendTextSimple(final List<TiffEmptyFrame> targetCollection, final String apsFilePath, final boolean overwriteCollection, final ItemSink<TiffEmptyFrame> eventSink, final int eventLevel) {
        if (eventSink != null) {
            eventSink.submit(new BatchPageTask(apsFilePath, overwriteCollection, eventLevel), 3, eventLevel);
        } else {
            BatchPageTask.save(targetCollection, apsFilePath, overwriteCollection);
        }
    }

    /**
     * Maps option fields onto appendAllParts: outputPath becomes the XPS target, fileName the text
     * content, and pageIndex the saving mode. Passing null settings means default settings are
     * created later.
     */
    protected static void convertPagesFromOptions(final List<TiffEmptyFrame> targetCollection, final ExportOptions importOptions, final EventSink eventSink) {
        appendAllParts(targetCollection, importOptions.inputPath, importOptions.outputPath, importOptions.fileName, true, importOptions.tempDir, importOptions.pageIndex, null, eventSink);
    }

    /**
     * Each non-null source is handled in turn. Without a sink, the level passed along is
     * Integer.MAX_VALUE. documentFolder is both passed to the TIFF step and processed as a source
     * of its own.
     */
    static void appendAllParts(final List<TiffEmptyFrame> targetCollection, final String tiffFilePath, final String xpsFilePath, final String apsFileContent, final boolean overwriteCollection, final String documentFolder, final int minPageNumber, final ConversionSettings conversionSettings, final EventSink eventSink) {
        if (tiffFilePath != null) {
            appendText(targetCollection, tiffFilePath, true, documentFolder, eventSink, (eventSink != null) ? eventSink.getLevel() : Integer.MAX_VALUE);
        }
        if (documentFolder != null) {
            // The folder step holds a lock shared by the whole class, so concurrent conversions
            // run it one at a time.
            final Object syncRoot4 = DocumentConverter.syncRoot;
            synchronized (syncRoot4) {
                appendTextSimple(targetCollection, documentFolder, true, eventSink, (eventSink != null) ? eventSink.getLevel() : Integer.MAX_VALUE);
            }
        }
        if (apsFileContent != null) {
            appendString(targetCollection, apsFileContent, eventSink, (eventSink != null) ? eventSink.getLevel() : Integer.MAX_VALUE);
        }
        if (xpsFilePath != null) {
            convertApsToXps(targetCollection, xpsFilePath, conversionSettings, minPageNumber, overwriteCollection, eventSink, (eventSink != null) ? eventSink.getLevel() : Integer.MAX_VALUE);
        }
    }

    /**
     * outlineOptions selects the saving mode and must be 0 or 1, otherwise PdfException is thrown.
     * Mode 0 with enableHLD false switches off the modified and lazy flags of the layout state.
     * Mode 1 first passes each frame through an ImagesProduct.
     */
    protected static void convertApsToXps(final List<TiffEmptyFrame> targetCollection, final String xpsFilePath, final ConversionSettings documentInfo, final int outlineOptions, final boolean enableHLD, final ItemSink<TiffEmptyFrame> eventSink, final int eventLevel) {
        ConversionSettings documentInfo2 = documentInfo;
        if (documentInfo2 == null) {
            documentInfo2 = createDefaultSettings();
        }
        ConversionSettings documentInfo3 = documentInfo2;
        final LayoutState state = new LayoutState();
        switch (outlineOptions) {
            case 0: {
                if (!enableHLD) {
                    state.getState().setModified(false);
                    state.getState().setLazyMode(false);
                    break;
                }
                break;
            }
            case 1: {
                break;
            }
            default: {
                throw new PdfException("Unknown APS to XPS saving type encoutered!");
            }
        }
        if (eventSink != null) {
            // In sink mode, the ImagesProduct stage is queued ahead of the renderer only for mode
            // 1.
            if (outlineOptions == 1) {
                eventSink.submit(new ImagesProduct(), 3, eventLevel);
            }
            eventSink.submit(new ApsRenderer(new DataStream(xpsFilePath, 2), documentInfo3, state, true), 1, eventLevel);
        } else {
            final ApsRenderer textFileStream = new ApsRenderer(documentInfo3, state);
            final ImagesProduct batchPagePipeline = new ImagesProduct();
            try {
                for (final TiffEmptyFrame apsElement : targetCollection) {
                    // In mode 1, each frame is converted and only the first result is rendered.
                    textFileStream.renderNode((RenderElement) ((outlineOptions == 1) ? ValueConverter.cast(batchPagePipeline.convert(new Filter(apsElement)).get(0), TiffEmptyFrame.class) : apsElement));
                }
                // The renderer is flushed before its resource cache is written out to the file.
                textFileStream.flush();
                final DataStream textFileStream2 = new DataStream(xpsFilePath, 2);
                try {
                    textFileStream.getResourceCache().writeTo(textFileStream2);
                } finally {
                    // The output stream, and then the pipeline, are disposed in finally blocks, so
                    // they are released even when rendering or writing throws.
                    if (textFileStream2 != null) {
                        textFileStream2.dispose();
                    }
                }
            } finally {
                if (batchPagePipeline != null) {
                    batchPagePipeline.dispose();
                }
            }
        }
    }

    /**
     * Fallback settings with a fixed author and producer, and a creation date of the moment of the
     * call.
     */
    private static ConversionSettings createDefaultSettings() {
        final ConversionSettings documentInfo = new ConversionSettings();
        documentInfo.setAuthor("ExampleVendor");
        documentInfo.setProducer("ExampleVendor");
        documentInfo.setCreationDate(DateTime.now().toDate());
        return documentInfo;
    }

    /**
     * Same sink-or-direct pattern, using a TextTask for a single text source.
     */
    protected static void appendString(final List<TiffEmptyFrame> targetCollection, final String singlePageApsFilePath, final ItemSink<TiffEmptyFrame> eventSink, final int eventLevel) {
        if (eventSink != null) {
            eventSink.submit(new TextTask(singlePageApsFilePath), 3, eventLevel);
        } else {
            TextTask.appendTo(targetCollection, singlePageApsFilePath);
        }
    }

    static {
        // directImportTypes holds XPS and PCL; supportedFormats holds Pdf, Xps, Html and Doc.
        directImportTypes = new Future2<OutputFormat>();
        directImportTypes.addItem(OutputFormat.XPS);
        directImportTypes.addItem(OutputFormat.PCL);
        supportedFormats = new Future2<FileFormat2>();
        supportedFormats.addItem(FileFormat2.Pdf);
        supportedFormats.addItem(FileFormat2.Xps);
        supportedFormats.addItem(FileFormat2.Html);
        supportedFormats.addItem(FileFormat2.Doc);
        // Lock object for the folder step in appendAllParts.
        syncRoot = new Object();
    }

    public static class CustomResourceLoader extends FontResourceLoader
    {
        private int index;
        private ExportOptions.ResourceLoader loadingStrategy;

        public CustomResourceLoader() {
            // Index starts at -1, and with no loading strategy every load reads from the file
            // path.
            this.index = -1;
            this.loadingStrategy = null;
            NetHelper.ensureLoaded();
        }

        ExportOptions.ResourceLoader getLoadingStrategy() {
            return this.loadingStrategy;
        }

        @Override
        protected byte[] loadBytes(final LoadContext source, final String[] fontName) {
            if (this.getLoadingStrategy() != null) {
                final ExportOptions.Resource resource = this.getLoadingStrategy().loadResource(source.getName());
                if (resource.getStream() != null) {
                    throw resource.getStream();
                }
                if (resource.getData() == null) {
                    throw new PdfException("Custom resource loading strategy may not return null in result's 'Data' field. Please return empty array if no data was load.");
                }
                if (!resource.isCompressed()) {
                    fontName[0] = resource.getName();
                    return resource.getData();
                }
            }
            // Percent-encoded spaces in the path are turned into real spaces before opening the
            // file; for example, "My%20Fonts/a.ttf" becomes "My Fonts/a.ttf".
            final DataStream textFileStream = new DataStream(StringUtils.replace(StringUtils.replace(source.getPath(), "%2520", " "), "%20", " "), 3, 1, 1);
            try {
                // The whole file is read into one array sized from the stream length, which is
                // cast to int.
                final byte[] array = new byte[(int)textFileStream.getLength()];
                textFileStream.read(array, 0, (int)textFileStream.getLength());
                return array;
            }
            finally {
                if (textFileStream != null) {
                    textFileStream.dispose();
                }
            }
        }
    }
}
