package com.belvovio.parser;

import com.aspose.words.BuiltInDocumentProperties;
import com.aspose.words.Document;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LayoutEntityType;
import com.aspose.words.LayoutEnumerator;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.runtime.common.ms.System.DateTime;
import com.belvovio.parser.internal.runtime.common.ms.System.Nullable;
import com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.runtime.common.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.common.ms.System.Drawing.RectangleF;
import com.belvovio.parser.internal.runtime.common.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.runtime.common.ms.System.IO.Stream;
import com.belvovio.parser.internal.runtime.common.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.common.ms.lang.StringIndex;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.DocumentInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.TextOptions;
import com.belvovio.parser.templates.Template;

import java.nio.charset.Charset;
import java.util.Date;

/**
 * Parsing Word Documents
 *
 */
final class WordParser extends DocumentParserBase {
    private Document document;
    private LayoutEnumerator layoutEnumerator;
    private LayoutCollector layoutCollector;
    private PageTextExtractor textExtractor;
    private TocBuilder2 tocBuilder;
    private EmbeddedObjectContainer containerProvider;

    /**
     * The order of these names is the contract with the switch in isFeatureSupported. For example,
     * "FormattedText" is index 3, and that case is what answers for it.
     */
    private static final StringIndex featureNames = new StringIndex(
            "Text",
            "Search",
            "Highlight",
            "FormattedText",
            "TextPage",
            "FormattedTextPage",
            "Structure",
            "Metadata",
            "TextAreas",
            "Images",
            "Hyperlinks",
            "Tables",
            "ParseByTemplate",
            "Toc",
            "Barcodes",
            "Container",
            "Preview");

    /**
     * Creates a parser for Word documents.
     *
     * @param source
     *            The source document.
     * @param settings
     *            Parser settings.
     */
    public WordParser(StreamDocumentSource source, ParserSettings2 settings) {
        super(source, settings);
    }

    /**
     * Gets stream of page item.
     */
    public final Stream getItemStream(TocEntry tocItem) {
        // The position of the item in the TOC builder's list doubles as the page index passed to
        // the page text extractor. An item that is not in that list gives -1 and is rejected.
        final int pageIndex = getTocBuilder().getTocItems().indexOfItem(tocItem);
        if (pageIndex == -1) {
            throw new UnsupportedOperationException();
        }

        // A new page text extractor is created for each call, on the shared loaded document.
        return new MemoryStream(new PageTextExtractor2(getDocument2()).getPageText(pageIndex));
    }

    /**
     * Gets document page count.
     *
     * @return Document's page count
     */
    @Override
    public int getPageCount() {
        try {
            // Asking for the layout collector also loads the document on first use. Any exception
            // from loading or counting is rethrown unchecked.
            return getLayoutCollector().getDocument().getPageCount();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets list of the document pages.
     *
     * @return Pages collection
     */
    @Override
    public GenericEnumerable<PageInfo> getPages() {
        try {
            // Text files do not support this feature, so their pages come from the base parser
            // rather than from a Word layout.
            if (!isFeatureSupported("FormattedTextPage"))
                return super.getPages();

            GenericList<PageInfo> pages = new GenericList<PageInfo>();
            LayoutEnumerator layoutEnumerator = getLayoutEnumerator();
            // The enumerator is the cached instance that getTextAreas, getImageAreas,
            // getHyperlinkAreas and the text source also use. It is reset here so page collection
            // starts from the beginning whatever position those calls left behind.
            layoutEnumerator.reset();
            // A do-while is used so the entity at the reset position is checked before the first
            // moveNext. The page index is the list size before adding, so pages are numbered 0, 1,
            // 2 in layout order.
            do {
                if (layoutEnumerator.getType() == LayoutEntityType.PAGE) {
                    RectangleF pageRect = RectangleF.fromRectangle(layoutEnumerator.getRectangle());
                    pages.addItem(new PageInfo(pages.size(), TypeCast.toInt32(pageRect.getWidth(), 13), TypeCast.toInt32(pageRect.getHeight(), 13)));
                }
            } while (layoutEnumerator.moveNext());
            return pages;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public DocumentInfo getDocumentInfo() {
        // Text files get a format-specific document info, while every other Word format uses the
        // base implementation.
        return isTextFile()
                ? new FormatDocumentInfo(this)
                : super.getDocumentInfo();
    }

    @Override
    public Encoding getTextWriter() {
        if (isTextFile()) {
            // The charset from the load options takes precedence, and the platform default
            // encoding is used only when none is set. The detector then reads the stream from its
            // start.
            Charset charset = getLoadOptions() != null && getLoadOptions().getCharset() != null
                ? getLoadOptions().getCharset()
                : Encoding.toCharset(Encoding.getDefault());

            CharsetDetector detector = new CharsetDetector(charset);
            return Encoding.getEncoding(detector.detectCharset(getFileSource().getStreamFromStart().toInputStream(), true));
        } else
            return super.getTextWriter();
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // The switch cases are positions in featureNames, so the case numbers must follow the
        // order of the names there. Inserting a name in the middle of that list shifts every later
        // case. A name that is not in the list falls through to default and is reported as
        // unsupported.
        switch (featureNames.indexOf(feature)) {
        case 0:
            return true;
        case 1:
            return true;
        case 2:
            return true;
        case 3:
            return !isTextFile();
        case 4:
            return !isTextFile();
        case 5:
            return !isTextFile();
        case 6:
            return !isTextFile();
        case 7:
            return !isTextFile();
        case 8:
            return !isTextFile();
        case 9:
            return !isTextFile();
        case 10:
            return !isTextFile();
        case 11:
            return !isTextFile();
        case 12:
            return !isTextFile();
        case 13:
            return !isTextFile();
        case 14:
            return !isTextFile();
        case 15:
            return !isTextFile();
        case 16:
            return !isTextFile();
        default:
            return false;
        }
    }

    /**
     * Creates the page preview.
     *
     * @param options
     *            The preview options.
     * @return Instance of Renderer
     */
    @Override
    public PageRenderer createPreview(PreviewOptions options) {
        return new PagePreviewRenderer2(options, getDocument2());
    }

    /**
     * Returns a stream that contains the text of the document
     *
     * @param pageNumberLimit
     *            Maximum page number limit.
     * @param options
     *            Options used to control behavior of the document parser while
     *            extracting text.
     * @return Stream that contains the text of the document
     */
    @Override
    public Stream getPageText(Nullable<Integer> pageNumberLimit, TextOptions options) {
        // With a page limit, text is read page by page through the cached layout-based extractor.
        // Without one, the whole file is read again from the start of the stream.
        return pageNumberLimit.hasValue()
            ? new PageTextReader2(getTextExtractor(), pageNumberLimit)
            : new MemoryStream(WordProcessingUtils.readText(getFileSource().getStreamFromStart(), getLoadOptions()));
    }

    /**
     * Gets formatted page stream.
     *
     * @param maxPageNumber
     *            Maximum page number to parse.
     * @param options
     *            Options used to control behavior of the document parser while
     *            extracting text.
     * @return Stream that contains the text of the document
     */
    @Override
    public Stream getFormattedPageText(Nullable<Integer> maxPageNumber, FormattedTextOptions options) {
        // A length counter is passed only when not in evaluation mode. With null, the extractor
        // skips its length check and keeps every paragraph.
        return new MemoryStream(FormattedTextExtractor.extract(
            maxPageNumber,
            createFormatter(options.getMode()),
            getLayoutCollector(),
            EvaluationLimits.isEvaluation()
                ? null
                : new LengthCounter()));
    }

    /**
     * Gets the TOC.
     * 
     * @return Collection of TOC item objects.
     */
    @Override
    public GenericCollection<TocItem> getToc() {
        // The table of contents is only built for non-text files. Text files get the base result.
        if (isFeatureSupported("Toc"))
            return getTocBuilder().getTocItems();
        else
            return super.getToc();
    }

    /**
     * Gets the list of text areas from the page.
     *
     * @param pageNumberLimit
     *            Maximum page number to parse.
     * @param options
     *            The options controlling executed operations on each page.
     * @return List of page text areas
     */
    @Override
    public GenericCollection<PageTextArea> getTextAreas(Nullable<Integer> pageNumberLimit, PageTextAreaOptions options) {
        // A new area extractor is created per call, but it shares the cached enumerator and
        // collector with the other area methods.
        return new PageAreaExtractor4(getLayoutEnumerator(), getLayoutCollector()).extractTextAreas(pageNumberLimit, options);
    }

    /**
     * Gets the list of image areas from the page.
     *
     * @param pageNumberLimit
     *            Maximum page number to parse.
     * @param options
     *            The options controlling executed operations on each page.
     * @return List of page image areas
     */
    @Override
    public GenericCollection<PageImageArea> getImageAreas(Nullable<Integer> pageNumberLimit, PageAreaOptions options) {
        return new PageAreaExtractor4(getLayoutEnumerator(), getLayoutCollector()).extractImageAreas(pageNumberLimit, options);
    }

    /**
     * Gets the list of hyperlink areas from the page.
     *
     * @param pageNumberLimit
     *            Maximum page number to parse.
     * @param options
     *            The options controlling executed operations on each page.
     * @return List of page hyperlink areas
     */
    @Override
    public GenericCollection<PageHyperlinkArea> getHyperlinkAreas(Nullable<Integer> pageNumberLimit, PageAreaOptions options) {
        return new PageAreaExtractor4(getLayoutEnumerator(), getLayoutCollector()).extractHyperlinkAreas(pageNumberLimit, options);
    }

    /**
     * Gets the list of embedded containers of files from document.
     *
     * @return List of embedded objects
     */
    @Override
    public GenericCollection<ContainerItem> getContainers() {
        return getContainerProvider().getItems();
    }

    /**
     * Gets the metadata from document.<br>
     *
     * @return The metadata list.
     */
    @Override
    public GenericCollection<MetadataItem> getMetadata() {
        // Every key below is always added, in this fixed order, whatever the document holds. Empty
        // properties still produce an item.
        BuiltInDocumentProperties prop = getDocument2().getBuiltInDocumentProperties();
        GenericList<MetadataItem> metadata = new GenericList<MetadataItem>();

        metadata.addItem(new MetadataItem("title", prop.getTitle()));
        metadata.addItem(new MetadataItem("subject", prop.getSubject()));
        metadata.addItem(new MetadataItem("keywords", prop.getKeywords()));
        metadata.addItem(new MetadataItem("comments", prop.getComments()));
        metadata.addItem(new MetadataItem("content-status", prop.getContentStatus()));
        metadata.addItem(new MetadataItem("category", prop.getCategory()));
        metadata.addItem(new MetadataItem("company", prop.getCompany()));
        metadata.addItem(new MetadataItem("manager", prop.getManager()));

        metadata.addItem(new MetadataItem("author", prop.getAuthor()));
        metadata.addItem(new MetadataItem("last-author", prop.getLastSavedBy()));
        metadata.addItem(new MetadataItem("hyperlink-base", prop.getHyperlinkBase()));

        metadata.addItem(new MetadataItem("application", prop.getNameOfApplication()));
        metadata.addItem(new MetadataItem("application-version", ParserUtils.formatIntOrNull(prop.getVersion())));
        metadata.addItem(new MetadataItem("template", prop.getTemplate()));

        metadata.addItem(new MetadataItem("created-time", ParserUtils.formatDateTime(toDateValue(prop.getCreatedTime()))));
        metadata.addItem(new MetadataItem("last-saved-time", ParserUtils.formatDateTime(toDateValue(prop.getLastSavedTime()))));
        metadata.addItem(new MetadataItem("last-printed-time", ParserUtils.formatDateTime(toDateValue(prop.getLastPrinted()))));

        metadata.addItem(new MetadataItem("revision-number", ParserUtils.formatIntOrNull(prop.getRevisionNumber())));
        metadata.addItem(new MetadataItem("total-editing-time", ParserUtils.formatIntOrNull(prop.getTotalEditingTime())));

        return metadata;
    }

    /**
     * Parses the document by template and extracts data from it.
     *
     * @param template
     *            Template.
     * @return Document data.
     */
    @Override
    public DocumentData parseByTemplate(Template template) {
        return DocumentParser.parseDocument(this, template);
    }

    /**
     * Parses document by template and iterate through its pages.
     *
     * @param template
     *            Template used to parse document
     * @return Collection of page data.
     */
    @Override
    public GenericCollection<DocumentPageData> parseByTemplatePages(Template template) {
        return DocumentParser.getPageIterable(this, template);
    }

    @Override
    protected ResettableResource createTextSource() {
        // The text source shares the cached document, layout collector and layout enumerator with
        // the rest of this parser.
        return new DocumentElementIterator(getDocument2(), getLayoutCollector(), getLayoutEnumerator());
    }

    /**
     * Converts a Java date to a DateTime value.
     *
     * @param dateTime
     *            the input date.
     * @return the DateTime value of the date.
     */
    private static DateTime toDateValue(Date dateTime) {
        // The tick count is that of DateTime.fromDate(dateTime), added to a value built from zero
        // ticks. Only the constructor arguments of that base value differ from fromDate.
        return (new DateTime(0L, 2L)).addTicks(DateTime.fromDate(dateTime).getTicks());
    }

    private boolean isTextFile() {
        // Both FileType.TXT and FileType.TEXT count as text files. A source with no file type is
        // treated as a Word document.
        return getFileSource().getFileType() != null && getFileSource().getFileType().equals(FileType.TXT)
                || getFileSource().getFileType() != null && getFileSource().getFileType().equals(FileType.TEXT);
    }

    /**
     * This is built on first use and reused afterwards, so page text, TOC and area extraction all
     * see the same layout.
     */
    private LayoutCollector getLayoutCollector() {
        if (layoutCollector == null)
            layoutCollector = WordProcessingUtils.createLayoutCollector(getDocument2());
        return layoutCollector;
    }

    private LayoutEnumerator getLayoutEnumerator() {
        if (layoutEnumerator == null)
            layoutEnumerator = WordProcessingUtils.createLayoutEnumerator(getDocument2());
        return layoutEnumerator;
    }

    /**
     * The document is loaded once per parser, on first use, from the start of the source stream,
     * so earlier reads of that stream do not affect it. Every other lazy getter builds on this
     * instance.
     */
    private Document getDocument2() {
        if (document == null)
            document = WordProcessingUtils.loadDocument(getFileSource().getStreamFromStart(), getLoadOptions());
        return document;
    }

    private PageTextExtractor getTextExtractor() {
        if (textExtractor == null)
            textExtractor = new PageTextExtractor(getDocument2(), getLayoutCollector());
        return textExtractor;
    }

    private TocBuilder2 getTocBuilder() {
        if (tocBuilder == null)
            tocBuilder = new TocBuilder2(this, getDocument2(), getLayoutCollector());
        return tocBuilder;
    }

    private EmbeddedObjectContainer getContainerProvider() {
        if (containerProvider == null)
            containerProvider = new EmbeddedObjectContainer(getDocument2(), getSettings());
        return containerProvider;
    }

}
