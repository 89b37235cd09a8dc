/*
 * Provides the shared base for document parsers: it keeps the file source and four parser
 * settings, answers most content queries with an empty or null default for subclasses to override,
 * and builds common services on top of those hooks. Page text is read through the overridable
 * reader method and cached per page index. Table areas are assembled from text areas. OCR renders
 * pages through a lazily created page cache and sends each page image to the OCR connector,
 * converting coordinates by a scale factor that depends on whether the source is an image.
 * Disposal releases the file source, the text source and the page cache.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.HighlightItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageBarcodeArea;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTableArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.SearchResult;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.options.DocumentInfo;
import com.belvovio.parser.options.ExternalResourceHandler;
import com.belvovio.parser.options.FileFormat;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextMode;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.HighlightOptions;
import com.belvovio.parser.options.IDocumentInfo;
import com.belvovio.parser.options.LoadOptions;
import com.belvovio.parser.options.OcrConnectorBase;
import com.belvovio.parser.options.OcrOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTableAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.SearchOptions;
import com.belvovio.parser.options.TextOptions;
import com.belvovio.parser.templates.Template;

import java.util.Iterator;

/**
 * Follows the .NET dispose pattern: dispose() and finalize() both lead into dispose(boolean), and
 * a subclass that overrides dispose(boolean) extends that release path.
 */
abstract class DocumentParserBase implements FeatureChecker, PageTextProvider, com.belvovio.parser.internal.core.arrays.ms.System.IDisposable {
    /**
     * Holds the text returned by getPageText(Nullable) for each page index; key -1 holds the
     * whole-document text, which is requested with an empty index. Nothing here removes entries,
     * so each key is read from the subclass at most once per parser.
     */
    private final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<Integer, String> pageTextCache;
    /**
     * Created on first use by getPageCache and released by dispose(boolean).
     */
    private PageCache pageCache;
    /**
     * Created on the first call to getTextStream from createTextSource and released by
     * dispose(boolean).
     */
    private ResettableResource textSource;
    private StreamDocumentSource fileSource;
    private LoadOptions loadOptions;
    private MemoryUsageTracker resourceLoader;
    private OcrConnectorBase ocrConnector;
    private ExternalResourceHandler externalResourceHandler;

    /**
     * A null fileSource is replaced with an empty in-memory stream of FileType.Unknown, so
     * getFileSource and getScaleFactor have a source to read until dispose clears it. A null
     * options object leaves the load options, resource loader, OCR connector and external resource
     * handler all null.
     */
    protected DocumentParserBase(StreamDocumentSource fileSource, ParserSettings2 options) {
        setFileSource((fileSource == null) ? new StreamDocumentSource(new com.belvovio.parser.internal.core.arrays.ms.System.IO.MemoryStream(), FileType.Unknown) : fileSource);
        setLoadOptions((options == null) ? null : options.getLoadOptions());
        setResourceLoader((options == null) ? null : options.getResourceLoader());
        setOcrConnector((options == null) ? null : options.getOcrConnector());
        setExternalResourceHandler((options == null) ? null : options.getExternalResourceHandler());
        pageTextCache = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<Integer, String>();
    }

    /**
     * Runs only if dispose() was not called, because dispose() suppresses finalization; it passes
     * false to the shared release path.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    public final StreamDocumentSource getFileSource() {
        return fileSource;
    }

    protected final void setFileSource(StreamDocumentSource value) {
        fileSource = value;
    }

    public final LoadOptions getLoadOptions() {
        return loadOptions;
    }

    private void setLoadOptions(LoadOptions value) {
        loadOptions = value;
    }

    public final MemoryUsageTracker getResourceLoader() {
        return resourceLoader;
    }

    private void setResourceLoader(MemoryUsageTracker value) {
        resourceLoader = value;
    }

    public final OcrConnectorBase getOcrConnector() {
        return ocrConnector;
    }

    private void setOcrConnector(OcrConnectorBase value) {
        ocrConnector = value;
    }

    public final ExternalResourceHandler getExternalResourceHandler() {
        return externalResourceHandler;
    }

    private void setExternalResourceHandler(ExternalResourceHandler value) {
        externalResourceHandler = value;
    }

    @Override
    public final void dispose() {
        // Finalization is suppressed first, so the finalizer will not run the release path a
        // second time after this explicit call.
        com.belvovio.parser.internal.core.arrays.ms.System.GC.suppressFinalize(this);
        dispose(true);
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Text.Encoding getTextWriter() {
        return null;
    }

    /**
     * Every feature is reported as unsupported here. A subclass must override this for
     * checkOcrSupported to pass, because that check needs true for both "Ocr" and "Preview".
     */
    @Override
    public boolean isFeatureSupported(String featureName) {
        return false;
    }

    /**
     * Returns no renderer by default. getPageCache hands this method to the page cache as its
     * renderer factory, so page images rendered through the cache come from an override of it.
     */
    public PageRenderer createPreview(PreviewOptions options) {
        return null;
    }

    /**
     * A new adapter wrapping this parser is built on every call; recognizeTextAreas2 reads page
     * sizes from it.
     */
    public DocumentInfo getDocumentInfo() {
        return new DocumentInfoAdapter(this);
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericEnumerable<PageInfo> getPages() {
        return com.belvovio.parser.internal.core.arrays.ms.System.SystemArray.asGenericList(new PageInfo[0]);
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    public int getRawPageCount() {
        return getPageCount();
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.IO.TextReader getPageText(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageIndex, TextOptions options) {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.IO.TextReader getFormattedPageText(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageIndex, FormattedTextOptions options) {
        return null;
    }

    /**
     * The search runs inside SearchResultEnumerator.Collection, which is given this parser along
     * with the search text and options.
     */
    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<SearchResult> searchText(String text, SearchOptions options) {
        return new SearchResultEnumerator.Collection(this, text, options);
    }

    /**
     * The highlight is computed on the whole-document text taken from the cached
     * getPageText(Nullable) with an empty index, so repeated calls read the document only once.
     */
    public HighlightItem getHighlight(int position, boolean isDirect, HighlightOptions options) {
        return HighlightFactory.createHighlight(getPageText(new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>()), position, isDirect, options);
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.IO.TextReader getTextStream() {
        // The text source is created once and reused. Each call wraps it in a new XmlNodeWriter
        // reader; if the wrapped source is null, null is returned and creation is tried again on
        // the next call.
        if (textSource == null) {
            textSource = ResourceWrapper.wrap(createTextSource());
        }
        return (textSource == null) ? null : new XmlNodeWriter(textSource);
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<TocItem> getToc() {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<ContainerItem> getContainers() {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<MetadataItem> getMetadata() {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageTextArea> getTextAreas(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, PageTextAreaOptions options) {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageImageArea> getImageAreas(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, PageAreaOptions options) {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageTableArea> getTableAreas(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, PageTableAreaOptions options) {
        com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTableArea> result = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTableArea>();
        // With a page number, both range bounds are that page. Without one, the bounds are 0 and
        // getPageCount() - 1, for example 0 and 4 for a five-page document.
        IntRangeCursor pageIndexes = new IntRangeCursor(pageNumber.hasValue() ? pageNumber.getValue() : 0, pageNumber.hasValue() ? pageNumber.getValue() : (getPageCount() - 1));
        while (pageIndexes.moveNext()) {
            // Each page's text areas, fetched with null area options, become one table built by
            // TableAreaBuilder with the table layout from options, so options must not be null
            // here.
            result.addItem(TableAreaBuilder.buildTable(getTextAreas(new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>(pageIndexes.getCurrent().getValue()), null), options.getTableLayout()));
        }
        return result;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageHyperlinkArea> getHyperlinkAreas(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, PageAreaOptions options) {
        return null;
    }

    public DocumentData parseByTemplate(Template template) {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<DocumentPageData> parseByTemplatePages(Template template) {
        return null;
    }

    public DocumentData parseForm() {
        return null;
    }

    public com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageBarcodeArea> getBarcodeAreas(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, PageAreaOptions options) {
        // The collection is given the page cache, so rendering through createPreview is set up
        // here if it was not set up already.
        return new BarcodeEnumerator.Collection(getPageCache(), pageNumber, options);
    }

    @Override
    public final String getPageText(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageIndex) {
        // Example: an empty index becomes key -1 and is passed on as an empty index again, while
        // index 2 is key 2 and is passed on as 2.
        int pageIndex0 = pageIndex.hasValue() ? pageIndex.getValue() : (-1);
        if (!pageTextCache.containsKey(pageIndex0)) {
            // On a cache miss, the overridable reader is wrapped by LimitedLineReader, read to the
            // end and disposed in finally, even when reading fails.
            com.belvovio.parser.internal.core.arrays.ms.System.IO.TextReader reader = LimitedLineReader.wrap(getPageText(pageIndex0 == (-1) ? new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>() : new com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer>(pageIndex0), (TextOptions) null));
            try {
                // A null reader stores null under the key, so later calls return null without
                // asking the subclass again.
                pageTextCache.set_Item(pageIndex0, (reader == null) ? null : reader.readToEnd());
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }
        return pageTextCache.get_Item(pageIndex0);
    }

    /**
     * Each resource is disposed and its field set to null, so a second call skips it. The
     * disposing flag is not read, so the finalizer path releases the same resources; pageTextCache
     * is left as it is.
     */
    protected void dispose(boolean disposing) {
        if (getFileSource() != null) {
            getFileSource().dispose();
            setFileSource(null);
        }
        if (textSource != null) {
            textSource.dispose();
            textSource = null;
        }
        if (pageCache != null) {
            pageCache.dispose();
            pageCache = null;
        }
    }

    /**
     * checkOcrSupported throws before any rendering unless both features are supported and an OCR
     * connector is set. Options are rescaled by adjustOcrOptions before recognition. With a page
     * number, only that page is rendered and recognized.
     */
    protected final com.belvovio.parser.internal.core.arrays.ms.System.IO.TextReader recognizeText2(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, OcrOptions options) {
        checkOcrSupported();
        PageCache pageCache = getPageCache();
        OcrOptions ocrOptions = adjustOcrOptions(options);
        if (pageNumber.hasValue()) {
            // The rendered page stream is disposed in finally, whether recognition succeeds or
            // throws.
            com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream pageStream = pageCache.getPageStream(pageNumber.getValue());
            try {
                return new com.belvovio.parser.internal.core.arrays.ms.System.IO.StringTextReader(getOcrConnector().recognizeText(StreamConverter.toInputStream(pageStream), pageNumber.getValue(), ocrOptions));
            } finally {
                if (pageStream != null) {
                    pageStream.dispose();
                }
            }
        }
        com.belvovio.parser.internal.core.arrays.ms.System.Text.StringAccumulator sb = new com.belvovio.parser.internal.core.arrays.ms.System.Text.StringAccumulator();
        // Without a page number, every page counted by the page cache is recognized in order, and
        // the texts are joined with no separator.
        for (int pageIndex = 0; pageIndex < pageCache.getPageCount(); pageIndex++) {
            com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream pageStream = pageCache.getPageStream(pageIndex);
            try {
                sb.append(getOcrConnector().recognizeText(StreamConverter.toInputStream(pageStream), pageIndex, ocrOptions));
            } finally {
                if (pageStream != null) {
                    pageStream.dispose();
                }
            }
        }
        return new com.belvovio.parser.internal.core.arrays.ms.System.IO.StringTextReader(sb.toString());
    }

    /**
     * Works like recognizeText2 but returns positioned areas. The page size passed to the
     * connector is the document's page size multiplied by the scale factor; for example, a 612 by
     * 792 page of a non-image document becomes 1224 by 1584.
     */
    protected final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageTextArea> recognizeTextAreas2(com.belvovio.parser.internal.core.arrays.ms.System.Nullable<Integer> pageNumber, OcrOptions options) {
        checkOcrSupported();
        PageCache pageCache = getPageCache();
        IDocumentInfo documentInfo = getDocumentInfo();
        double scaleFactor = getScaleFactor();
        OcrOptions ocrOptions = adjustOcrOptions(options);
        if (pageNumber.hasValue()) {
            Size pageSize = new Size(documentInfo.getPages().get(pageNumber.getValue()).getWidth() * scaleFactor, documentInfo.getPages().get(pageNumber.getValue()).getHeight() * scaleFactor);
            com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream pageStream = pageCache.getPageStream(pageNumber.getValue());
            try {
                // toPageTextAreas divides the returned coordinates by the same factor, so results
                // are back in document units.
                return toPageTextAreas(getOcrConnector().recognizeTextAreas(StreamConverter.toInputStream(pageStream), pageNumber.getValue(), pageSize, ocrOptions));
            } finally {
                if (pageStream != null) {
                    pageStream.dispose();
                }
            }
        }
        com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTextArea> result = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTextArea>();
        for (int pageIndex = 0; pageIndex < pageCache.getPageCount(); pageIndex++) {
            Size pageSize = new Size(documentInfo.getPages().get(pageIndex).getWidth() * scaleFactor, documentInfo.getPages().get(pageIndex).getHeight() * scaleFactor);
            com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream pageStream = pageCache.getPageStream(pageIndex);
            try {
                result.addAll(toPageTextAreas(getOcrConnector().recognizeTextAreas(StreamConverter.toInputStream(pageStream), pageIndex, pageSize, ocrOptions)));
            } finally {
                if (pageStream != null) {
                    pageStream.dispose();
                }
            }
        }
        return result;
    }

    /**
     * Source areas are in rendered-page units, and dividing by the scale factor maps them back;
     * for example, rectangle (200, 100, 400, 300) with factor 2 becomes (100, 50, 200, 150).
     */
    protected final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericCollection<PageTextArea> toPageTextAreas(Iterable<PageTextArea> source) {
        int scaleFactor = getScaleFactor();
        com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTextArea> result = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<PageTextArea>();
        com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<Integer, Page> pages = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<Integer, Page>();
        {
            Iterator<PageTextArea> enumerator = source.iterator();
            try {
                while (enumerator.hasNext()) {
                    PageTextArea textArea = enumerator.next();
                    // One Page object per page index is built from the first area seen for that
                    // index and is shared by every later area of that page.
                    if (!pages.containsKey(textArea.getPage().getIndex())) {
                        pages.set_Item(textArea.getPage().getIndex(), new com.belvovio.parser.data.Page(textArea.getPage().getIndex(), new Size(textArea.getPage().getSize().getWidth() / scaleFactor, textArea.getPage().getSize().getHeight() / scaleFactor)));
                    }
                    result.addItem(new PageTextArea(textArea.getText(), pages.get_Item(textArea.getPage().getIndex()), new Rectangle(textArea.getRectangle().getLeft() / scaleFactor, textArea.getRectangle().getTop() / scaleFactor, textArea.getRectangle().getRight() / scaleFactor, textArea.getRectangle().getBottom() / scaleFactor)));
                }
            } finally {
                // The iterator is disposed only when it also implements IDisposable.
                if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.core.arrays.ms.System.IDisposable.class)) {
                    ((com.belvovio.parser.internal.core.arrays.ms.System.IDisposable) enumerator).dispose();
                }
            }
        }
        return result;
    }

    /**
     * Returns null for null options. Otherwise it makes a copy with the same handler, multiplying
     * the rectangle, if any, into rendered-page units; for example, (10, 20, 110, 220) on a
     * non-image document becomes (20, 40, 220, 440). A null rectangle stays null.
     */
    protected final OcrOptions adjustOcrOptions(OcrOptions options) {
        double scaleFactor = getScaleFactor();
        Rectangle rectangle = ((options == null) || (options.getRectangle() == null)) ? null : new Rectangle(options.getRectangle().getLeft() * scaleFactor, options.getRectangle().getTop() * scaleFactor, options.getRectangle().getRight() * scaleFactor, options.getRectangle().getBottom() * scaleFactor);
        return (options == null) ? null : new OcrOptions(rectangle, options.getHandler());
    }

    /**
     * Sources whose file format is Image get factor 1, and every other format gets 2. The page
     * cache, the OCR options and both OCR result paths all use this value, so changing it changes
     * rendering and coordinate conversion together.
     */
    protected final int getScaleFactor() {
        final int imageScale = 1;
        final int documentScale = 2;
        return (getFileSource().getFileType().getFormat() == FileFormat.Image) ? imageScale : documentScale;
    }

    protected final void checkOcrSupported() {
        // Feature support is checked before the connector, so a parser lacking either feature
        // reports that, even when a connector is set.
        if (!(isFeatureSupported("Ocr") && isFeatureSupported("Preview"))) {
            throw new UnsupportedOperationException("The OCR functionality isn't supported.");
        }
        if (getOcrConnector() == null) {
            throw new UnsupportedOperationException("The OCR connector isn't set.");
        }
    }

    /**
     * The cache is built once at 72 dpi with the current scale factor. The anonymous factory calls
     * createPreview on this instance, so a subclass override of createPreview supplies the
     * renderer.
     */
    protected PageCache getPageCache() {
        int dpi = 72;
        if (pageCache == null) {
            pageCache = new PageCache(new RendererFactory() {
                @Override
                public PageRenderer createRenderer(PreviewOptions options) {
                    return DocumentParserBase.this.createPreview(options);
                }
            }, dpi, getScaleFactor());
        }
        return pageCache;
    }

    /**
     * Html and Markdown each get their own factory. PlainText builds a table renderer from the
     * default border, table and junction character sets with the flags true, true, true, false.
     * Any other mode throws NotSupportedException.
     */
    protected ParserFactory createFormatter(FormattedTextMode mode) {
        switch (mode) {
            case Html:
                return new HtmlDocumentFactory();
            case Markdown:
                return new ParserFactory3();
            case PlainText: {
                CellBorderResolver renderer = new CellBorderResolver(BorderCharSet.DEFAULT, TableCharSet.DEFAULT, JunctionCharSet.DEFAULT, new RenderFlags(true, true, true, false));
                return new ProcessorFactory(renderer);
            }
            default:
                throw new NotSupportedException();
        }
    }

    /**
     * Returns no source by default; getTextStream calls this on first use and keeps the wrapped
     * result.
     */
    protected ResettableResource createTextSource() {
        return null;
    }
}
