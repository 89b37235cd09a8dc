package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.FieldData;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.pdf.annotations.eD;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.TextOptions;
import com.belvovio.parser.templates.Template;

import java.util.Iterator;

/**
 * Provides extended functionality for processing PDF documents
 */
final class PdfDocumentParser extends DocumentParserBase {
    /**
     * The first three are opened lazily from the in-memory copy of the source and released in
     * dispose. rawReader is built once and kept.
     */
    private com.belvovio.parser.internal.c.a.pd.facades.g documentFacade;
    private ContainerItemProvider2 containerReader;
    private com.belvovio.parser.internal.c.a.pd.aC document;
    private PagedText rawReader;

    /**
     * Empty until the first getPageCount call, which fills it.
     */
    private com.belvovio.parser.internal.c.a.ms.System.L<Integer> cachedPageCount = new com.belvovio.parser.internal.c.a.ms.System.L<Integer>();

    ///#region ctor

    /// <summary>
    /// Initializes a new instance of the <see cref="PdfDocumentParser"/> class.
    /// </summary>
    /// <param name="source">The document source.</param>
    /// <param name="settings">The parser settings.</param>
    public PdfDocumentParser(StreamDocumentSource source, ParserSettings2 settings) {
        super(source, settings);
        // send all pdf file stuff to a temporary memory stream
        com.belvovio.parser.internal.c.a.ms.System.IO.l src = getFileSource().getStream();
        // Rewind before copying so the whole stream is copied, wherever the caller left its
        // position.
        src.setPosition(0L);

        // Every lazy open below reads this in-memory copy, because the caller's source is disposed
        // right after the copy.
        com.belvovio.parser.internal.c.a.ms.System.IO.i backupStream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        RectangleFilter.copyStream(src, backupStream, src.getLength());
        // Rewind so the first reader starts at offset 0.
        backupStream.setPosition(0L);
        // Dispose only after the copy is complete, because the copy reads from this source.
        source.dispose();
        this.setFileSource(new StreamDocumentSource(backupStream, source.getFilePath(), source.getFileType()));
    }

    ///#endregion

    ///#region DocumentParserBase

    /// <summary>
    /// Gets list of supported features.
    /// </summary>
    private static final com.belvovio.parser.internal.c.a.ms.lang.f supportedFeatures = new com.belvovio.parser.internal.c.a.ms.lang.f(
            "Text",
            "TextPage",
            "Search",
            "Highlight",
            "Container",
            "Metadata",
            "TextAreas",
            "Images",
            "Hyperlinks",
            "Barcodes",
            "Tables",
            "ParseByTemplate",
            "ParseForm",
            "Toc",
            "Preview",
            "Ocr"
    );

    /// <summary>
    /// Gets count of pages.
    /// </summary>
    /// <returns></returns>
    @Override
    public int getPageCount() {
        try {
            // The first call opens the document. Later calls reuse the cached count.
            if (!cachedPageCount.hasValue()) {
                cachedPageCount = new com.belvovio.parser.internal.c.a.ms.System.L<Integer>(Integer.valueOf(getDocument().duI().size()));
            }

            return cachedPageCount.getValue().intValue();
        } catch (Exception e) {
            // Any failure, checked or unchecked, is rethrown wrapped in RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getRawPageCount() {
        return getRawReader().getPageCount();
    }

    /// <summary>
    /// Gets pages.
    /// </summary>
    /// <returns></returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageInfo> getPages() {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageInfo> pages = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageInfo>();
        // The bound is evaluated on every iteration, but the count is cached after the first call.
        for (int i = 0; i < this.getPageCount(); i++) {
            // PageInfo keeps the 0-based index i, while the page lookup gets i + 1, so page 0 is
            // looked up as 1.
            com.belvovio.parser.internal.c.a.pd.cZ pdfPage = getDocument().duI().JZ(i + 1);
            pages.addItem(new PageInfo(i,
                    com.belvovio.parser.internal.c.a.ms.lang.c.J(pdfPage.dvj().getWidth(), 14),
                    com.belvovio.parser.internal.c.a.ms.lang.c.J(pdfPage.dvj().getHeight(), 14)));
        }
        return pages;
    }

    /// <summary>
    /// Checks whether the feature is supported by the loaded document.
    /// </summary>
    /// <param name="featureName">Feature to check. See <see cref="Features"/> class which provides a register of supported features. You can provide a custom feature name as well.</param>
    /// <returns>True if feature is supported. Otherwise false.</returns>
    @Override
    public boolean isFeatureSupported(String featureName) {
        // The case labels follow the positions in supportedFeatures, from "Text" at 0 to "Ocr" at
        // 15. Reordering the list or adding a name needs a matching label. Any other result gives
        // false.
        switch (supportedFeatures.vI(featureName)) {
            case 0: // Text
            case 2: // Search
            case 3: // Highlight
            case 1: // TextPage
            case 5: // Metadata
            case 4: // Container
            case 6: // TextAreas
            case 7: // Images
            case 8: // Hyperlinks
            case 11: // ParseByTemplate
            case 15: // Ocr
            case 12: // ParseForm
            case 14: // Preview
            case 13: // Toc
            case 9: // Barcodes
            case 10: // Tables
                return true;
        }

        return false;
    }

    @Override
    public PageRenderer createPreview(PreviewOptions options) {
        return new PagePreviewRenderer(options, getDocument());
    }

    ///#endregion

    ///#region TextParserBase

    /// <summary>
    /// Extracts text from the page(s).
    /// </summary>
    /// <param name="pageIndex">The 0-based page index. Provide null if you want to extract text from the entire document.</param>
    /// <param name="options">The text extraction options</param>
    /// <returns>Reader instance that iterates line by line over the text of the specified pages.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.IO.q getPageText(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, TextOptions options) {
        // OCR is checked first, so it wins over raw mode when both are set.
        if (options != null && options.isUseOcr()) {
            return this.recognizeText2(pageIndex, options.getOcrOptions());
        }

        com.belvovio.parser.internal.c.a.ms.System.IO.q tdr = null;
        // Raw mode is only attempted. A null reader falls through to the facade reader below.
        if (options != null && options.isUseRawModeIfPossible()) {
            tdr = getRawReader().createReader(pageIndex);
        }

        if (tdr == null) {
            // A charset from the load options overrides the encoding from cZz().
            com.belvovio.parser.internal.c.a.ms.System.Text.p enc = getLoadOptions() != null && getLoadOptions().getCharset() != null
                    ? com.belvovio.parser.internal.c.a.ms.System.Text.p.b(getLoadOptions().getCharset())
                    : com.belvovio.parser.internal.c.a.ms.System.Text.p.cZz();
            tdr = new PageTextReader(getDocumentFacade(), enc, pageIndex);
        }

        return tdr;
    }

    ///#endregion

    ///#region PageAreaParserBase

    /// <summary>
    /// Extract text areas from the page(s).
    /// </summary>
    /// <param name="pageIndex">The 0-based page index. Provide null if you want to extract text from the entire document.</param>
    /// <param name="options">The text area extraction options.</param>
    /// <returns>Iterable list of TextArea elements.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageTextArea> getTextAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageTextAreaOptions options) {
        // OCR bypasses the PDF area extractor entirely.
        if (options != null && options.isUseOcr()) {
            return this.recognizeTextAreas2(pageIndex, options.getOcrOptions());
        }

        // A new extractor is built on every call. It shares only the lazily opened document.
        return new PageAreaExtractor(this.getDocument()).getTextAreas(pageIndex, options);
    }

    /// <summary>
    /// Extract image areas from the page(s).
    /// </summary>
    /// <param name="pageIndex">The 0-based page index. Provide null if you want to extract text from the entire document.</param>
    /// <param name="options">The image area extraction options.</param>
    /// <returns>Iterable list of ImageArea elements.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageImageArea> getImageAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageAreaOptions options) {

        PageAreaExtractor aexp = new PageAreaExtractor(this.getDocument());
        return aexp.getImageAreas(pageIndex, options);
    }

    /// <summary>
    /// Extract hyperlink areas from the page(s).
    /// </summary>
    /// <param name="pageIndex">The 0-based page index. Provide null if you want to extract text from the entire document.</param>
    /// <param name="options">The hyperlink area extraction options.</param>
    /// <returns>Iterable list of HyperlinkArea elements.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageHyperlinkArea> getHyperlinkAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageAreaOptions options) {
        PageAreaExtractor aexp = new PageAreaExtractor(this.getDocument());
        return aexp.getHyperlinkAreas(pageIndex, options);
    }

    ///#endregion

    ///#region TocParserBase

    /// <summary>
    /// Extract a list of Table of Contents (Bookmarks).
    /// </summary>
    /// <returns>Iterable list of TOC elements.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<TocItem> getToc() {
        return getTocBuilder().getToc();
    }

    public final com.belvovio.parser.internal.c.a.ms.System.IO.q createTocTextReader(TocItemWithPosition toc) {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TocItem> list = getTocBuilder().getToc();
        com.belvovio.parser.internal.c.a.ms.System.IO.q tmp = null;

        // The item must be an element of this parser's TOC list. Anything else gives -1 and is
        // rejected.
        int i = list.indexOfItem(toc);
        if (i == -1) {
            throw new UnsupportedOperationException();
        }
        // last item
        if (i == list.size() - 1) {
            // The last item has no end marker, so its text runs to the end of the document.
            tmp = new TocRangeTextReader(getDocument(),
                    com.belvovio.parser.internal.c.a.ms.lang.c.i(list.get_Item(i), TocItemWithPosition.class), null);
        } else {
            // Otherwise the text stops at the next item in list order, whatever its level.
            tmp = new TocRangeTextReader(getDocument(),
                    com.belvovio.parser.internal.c.a.ms.lang.c.i(list.get_Item(i), TocItemWithPosition.class),
                    com.belvovio.parser.internal.c.a.ms.lang.c.i(list.get_Item(i + 1), TocItemWithPosition.class));
        }
        return tmp;
    }

    ///#endregion

    ///#region ContainerParserBase

    /// <summary>
    /// Extract a list of parseable document containers (embedded documents, attachments).
    /// </summary>
    /// <returns>Iterable list of container items.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<ContainerItem> getContainers() {
        return this.getContainerReader().getItems();
    }

    ///#endregion

    ///#region MetadataParserBase

    /// <summary>
    /// Extract a list of document metadata.
    /// </summary>
    /// <returns>Iterable list of metadata items.</returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<MetadataItem> getMetadata() {
        // This handle is separate from documentFacade. It is opened on every call and closed in
        // finally, even if reading fails.
        com.belvovio.parser.internal.c.a.pd.facades.h info = PdfLoader.openFacadeHandle(getFileSource().getStream(), getLoadOptions());
        try {
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem> list = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem>();

            // The list always has these seven entries, in this order.
            list.addItem(new MetadataItem("title", info.getTitle()));
            list.addItem(new MetadataItem("subject", info.getSubject()));
            list.addItem(new MetadataItem("keywords", info.getKeywords()));
            list.addItem(new MetadataItem("author", info.getAuthor()));
            list.addItem(new MetadataItem("application", info.bRF()));

            // Dates go through parsePdfDate before formatting, for both the creation and the
            // last-saved time.
            com.belvovio.parser.internal.c.a.ms.System.k dt = PdfLoader.parsePdfDate(info.getCreationDate());
            list.addItem(new MetadataItem("created-time", RectangleFilter.formatDateTime(dt)));

            dt = PdfLoader.parsePdfDate(info.dGB());
            list.addItem(new MetadataItem("last-saved-time", RectangleFilter.formatDateTime(dt)));

            return list;
        } finally {
            if (info != null) {
                info.close();
            }
        }
    }

    ///#endregion

    ///#region TemplateParser

    /// <summary>
    /// Parse document using provided template.
    /// </summary>
    /// <param name="template">Data extraction template.</param>
    /// <returns>DocumentData object.</returns>
    @Override
    public DocumentData parseByTemplate(Template template) {
        return DocumentParser.parseDocument(this, template);
    }

    /// <summary>
    /// Parse document using provided template.
    /// </summary>
    /// <param name="template">Data extraction template.</param>
    /// <returns></returns>
    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<DocumentPageData> parseByTemplatePages(Template template) {
        return DocumentParser.getPageIterable(this, template);
    }

    ///#endregion

    ///#region FormParser

    /// <summary>
    /// Parse form fields.
    /// </summary>
    /// <returns>Document data object.</returns>
    @Override
    public DocumentData parseForm() {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<FieldData> fields = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<FieldData>();
        com.belvovio.parser.internal.c.a.pd.aC pdf_doc = this.getDocument();
        Iterator annots = this.getDocument().duK().iterator();
        try {
            while (annots.hasNext()) {
                // Annotations for which the cast to aS yields null are skipped, so only those
                // entries become fields.
                com.belvovio.parser.internal.c.a.pd.aS field = com.belvovio.parser.internal.c.a.ms.lang.c.i((eD) annots.next(),
                        com.belvovio.parser.internal.c.a.pd.aS.class);
                if (field == null) {
                    continue;
                }

                // The page size comes from the page at the field's own page index. Page gets that
                // index minus one, matching the 0-based indices used elsewhere.
                Page page = new Page(field.getPageIndex() - 1, new Size(pdf_doc.duI().JZ(field.getPageIndex()).dvj().getWidth(),
                        pdf_doc.duI().JZ(field.getPageIndex()).dvj().getHeight()));
                com.belvovio.parser.internal.c.a.pd.dt rt = field.jD(true);
                fields.addItem(new FieldData(field.getFullName(), new PageTextArea(field.getValue(), page,
                        PdfLoader.toRectangle(rt, page.getSize().getHeight(), rt.getHeight()))));
            }
        } finally {
            // The iterator is disposed only when it implements D.
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(annots, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                ((com.belvovio.parser.internal.c.a.ms.System.D) annots).dispose();
            }
        }

        return new DocumentData(fields);
    }

    ///#endregion

    /// <inheritdoc/>
    @Override
    protected void dispose(boolean disposing) {
        // Each resource is nulled after release, so a second dispose skips it. super.dispose runs
        // last.
        if (documentFacade != null) {
            documentFacade.close();
            documentFacade = null;
        }

        if (containerReader != null) {
            containerReader.dispose();
            containerReader = null;
        }

        if (document != null) {
            document.dispose();
            document = null;
        }

        super.dispose(disposing);
    }

    /**
     * Provides a lazy access for pdf document
     *
     * @return an instance of document
     */
    private com.belvovio.parser.internal.c.a.pd.aC getDocument() {
        // Opened on first use and reused afterwards. Every feature that needs the document shares
        // this instance.
        if (document == null) {
            document = PdfLoader.openDocument(this.getFileSource().getStream(), this.getLoadOptions());
        }
        return document;
    }


    /**
     * Gets an instance of document facade.
     *
     * @return instance of the document facade
     */
    private com.belvovio.parser.internal.c.a.pd.facades.g getDocumentFacade() {
        // The facade is opened separately from the document, from the same in-memory stream.
        if (documentFacade == null) {
            documentFacade = PdfLoader.openFacade(getFileSource().getStream(), getLoadOptions());
        }
        return documentFacade;
    }

    private ContainerItemProvider2 getContainerReader() {
        if (containerReader == null) {
            // The container reader is built on the facade, so requesting containers also opens the
            // facade.
            containerReader = new ContainerItemProvider2(getDocumentFacade(), this.getParserSettings());
        }
        return containerReader;
    }

    private PagedText getRawReader() {
        if (rawReader == null) {
            // RawDocumentLoader reads all pages in its constructor, so the first raw request pays
            // the full cost.
            rawReader = new RawDocumentLoader(getFileSource().getStream(), getLoadOptions());
        }

        return rawReader;
    }

    /**
     * The lazy initialization of toc builder
     */
    private TocBuilder tocBuilder;

    private TocBuilder getTocBuilder() {
        if (tocBuilder == null) {
            // The builder holds this parser so its items can call back into createTocTextReader.
            tocBuilder = new TocBuilder(this, getDocument());
        }
        return tocBuilder;
    }
}
