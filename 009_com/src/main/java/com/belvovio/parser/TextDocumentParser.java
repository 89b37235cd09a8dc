/*
 * Answers parser requests for a presentation-like document read from a stream source: page counts,
 * plain and formatted text, text, image and hyperlink areas, metadata, containers, previews and
 * template parsing. Most requests run against one Presentation that is opened lazily on first use
 * and then reused. A separate raw PagedText reader and a PackageItemContainer are also created
 * lazily, and each is cached in its own field. Each lazy open rereads the source from its start
 * through getStreamFromStart, so the order in which requests arrive does not matter. Plain text
 * tries the raw reader first when asked and falls back to a reader over the loaded document.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.common.api.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.api.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.common.api.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.common.api.ms.System.DateTime;
import com.belvovio.parser.internal.common.api.ms.System.IO.StringReader;
import com.belvovio.parser.internal.common.api.ms.System.IO.TextReader;
import com.belvovio.parser.internal.common.api.ms.System.MathHelper;
import com.belvovio.parser.internal.common.api.ms.System.Nullable;
import com.belvovio.parser.internal.common.api.ms.System.Strings;
import com.belvovio.parser.internal.common.api.ms.lang.StringSwitchMap;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.chart.render.DocumentProperties2;
import com.belvovio.parser.internal.chart.render.PageLayout;
import com.belvovio.parser.internal.chart.render.Presentation;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.TextOptions;
import com.belvovio.parser.templates.Template;

final class TextDocumentParser extends DocumentParserBase {
    private Presentation document;
    private PagedText rawDocument;
    /**
     * Starts empty and is filled on the first getPageCount call, which also forces the document to
     * load.
     */
    private Nullable<Integer> pageCountCache = new Nullable<Integer>();
    private PackageItemContainer containerReader;
    /**
     * The position of a name in this map is the index that isFeatureSupported switches on. Names
     * that are not in the map fall outside cases 0 to 15.
     */
    private static final StringSwitchMap featureNames = new StringSwitchMap("Text", "TextPage", "FormattedText", "FormattedTextPage", "Search", "Highlight", "Structure", "TextAreas", "Images", "Hyperlinks", "Tables", "ParseByTemplate", "Metadata", "Barcodes", "Container", "Preview");

    public TextDocumentParser(StreamDocumentSource source, ParserSettings2 settings) {
        super(source, settings);
    }

    @Override
    public int getPageCount() {
        if(!this.pageCountCache.hasValue()) {
            this.pageCountCache = new Nullable<Integer>(Integer.valueOf(this.getDocument().getStyles().size()));
        }

        return ((Integer)this.pageCountCache.getValue()).intValue();
    }

    @Override
    public int getRawPageCount() {
        return this.getRawDocument().getPageCount();
    }

    @Override
    public IGenericEnumerable<PageInfo> getPages() {
        // Each entry uses its 0-based index and the single page size from the document's
        // PageLayout, truncated to int. A 720.5 by 540.0 layout gives 720 by 540 for every page.
        if(!this.isFeatureSupported("FormattedTextPage")) {
            return super.getPages();
        } else {
            GenericList pages = new GenericList();

            for(int i = 0; i < this.getDocument().getStyles().size(); ++i) {
                PageLayout layout = this.getDocument().getColors();
                pages.addItem(new PageInfo(i, (int) layout.getPageSize().getWidth(), (int) layout.getPageSize().getHeight()));
            }

            return pages;
        }
    }

    @Override
    public boolean isFeatureSupported(String featureName) {
        // Each of the 16 names in featureNames maps to cases 0 to 15 and is reported as supported.
        // Any other index returns false.
        switch(featureNames.indexOf(featureName)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    @Override
    public PageRenderer createPreview(PreviewOptions options) {
        return new PreviewRenderer2(options, this.getDocument());
    }

    @Override
    public TextReader getPageText(Nullable<Integer> range, TextOptions options) {
        TextReader result = null;
        // Both flags are kept as 0 or 1. The raw path needs rawMode set and no non-empty password
        // in the load options.
        int rawMode = options != null && options.isUseRawModeIfPossible() ? 1 : 0;
        int hasPassword = this.getLoadOptions() != null && !Strings.isNullOrEmpty(this.getLoadOptions().getPassword()) ? 1 : 0;
        // Raw mode is only tried for documents opened without a password.
        if(rawMode != 0 && hasPassword == 0) {
            try {
                result = this.getRawDocument().readText(range);
            } catch (UnsupportedDocumentFormatException e) {
                // When the raw reader rejects the format, the source is rechecked from its start.
                // A password-protected file is reported as InvalidPasswordException, and any other
                // file rethrows the original exception.
                if(DocumentUtils.isPasswordProtected(this.getFileSource().getStreamFromStart())) {
                    throw new InvalidPasswordException();
                }

                throw e;
            }
        }

        // Still null when raw mode was not requested, a password was given, or the raw reader
        // returned null. In each of these cases the text comes from the loaded Presentation.
        if(result == null) {
            result = new PlainTextReader(this.getDocument(), range);
        }

        return result;
    }

    @Override
    public TextReader getFormattedPageText(Nullable<Integer> range, FormattedTextOptions options) {
        // The whole formatted text for the range is built into one string before a reader is
        // returned, using the formatter for the mode in options. options must not be null, since
        // getMode is called on it.
        return new StringReader(PageTextBuilder.extractText(this.getDocument(), range, this.createFormatter(options.getMode())));
    }

    @Override
    public IGenericList<PageTextArea> getTextAreas(Nullable<Integer> range, PageTextAreaOptions options) {
        // A new PageAreaExtractor3 is built on each call, but each one works over the same cached
        // document.
        return (new PageAreaExtractor3(this.getDocument())).getTextAreas(range, options);
    }

    @Override
    public IGenericList<PageImageArea> getImageAreas(Nullable<Integer> range, PageAreaOptions options) {
        return (new PageAreaExtractor3(this.getDocument())).getImageAreas(range, options);
    }

    @Override
    public IGenericList<PageHyperlinkArea> getHyperlinkAreas(Nullable<Integer> range, PageAreaOptions options) {
        return (new PageAreaExtractor3(this.getDocument())).getHyperlinkAreas(range, options);
    }

    @Override
    public IGenericList<ContainerItem> getContainers() {
        // The first call builds the container reader, which also loads the document.
        return this.getContainerReader().getItems();
    }

    @Override
    public IGenericList<MetadataItem> getMetadata() {
        Object placeholder = null;

        DocumentProperties2 props;
        try {
            // Only BelvoVioParserException is swallowed here; any other exception propagates to
            // the caller.
            props = DocumentUtils.getDocumentInfo(this.getFileSource().getStreamFromStart(), this.getLoadOptions());
        } catch (BelvoVioParserException e) {
            // Only BelvoVioParserException turns into a fallback here. Any other exception from
            // reading the properties reaches the caller.
            props = null;
        }

        // Fall back to the properties of the loaded document.
        if(props == null) {
            // Falls back to the properties of the already loaded Presentation.
            props = this.getDocument().getSettings();
        }

        GenericList items = new GenericList();
        items.addItem(new MetadataItem("title", props.getTitle()));
        items.addItem(new MetadataItem("subject", props.getSubject()));
        items.addItem(new MetadataItem("keywords", props.getKeywords()));
        items.addItem(new MetadataItem("comments", props.getComments()));
        items.addItem(new MetadataItem("content-status", props.getContentStatus()));
        items.addItem(new MetadataItem("category", props.getCategory()));
        items.addItem(new MetadataItem("company", props.getCompany()));
        items.addItem(new MetadataItem("manager", props.getManager()));
        items.addItem(new MetadataItem("author", props.getAuthor()));
        items.addItem(new MetadataItem("last-author", props.getLastSavedBy()));
        items.addItem(new MetadataItem("hyperlink-base", props.getHyperlinkBase()));
        items.addItem(new MetadataItem("application", props.getNameOfApplication()));
        items.addItem(new MetadataItem("application-version", props.getApplicationVersion().toString()));
        // Each date goes through DateTime.fromDate and is then formatted by
        // RectangleFilter.formatDate.
        items.addItem(new MetadataItem("created-time", RectangleFilter.formatDate(DateTime.fromDate(props.getCreatedTime()))));
        items.addItem(new MetadataItem("last-saved-time", RectangleFilter.formatDate(DateTime.fromDate(props.getLastSavedTime()))));
        items.addItem(new MetadataItem("last-printed-time", RectangleFilter.formatDate(DateTime.fromDate(props.getLastPrinted()))));
        items.addItem(new MetadataItem("revision-number", RectangleFilter.formatIntOrNull(props.getRevisionNumber())));
        // Editing time is rounded up before the int conversion, so 12.2 becomes 13.
        int totalEditingTime = TypeCast.toInt32(MathHelper.ceiling(props.getTotalEditingTime()), 14);
        items.addItem(new MetadataItem("total-editing-time", RectangleFilter.formatIntOrNull(totalEditingTime)));
        return items;
    }

    @Override
    public DocumentData parseByTemplate(Template template) {
        // Template parsing is delegated to DocumentParser, which calls back into this parser for
        // its content.
        return DocumentParser.parseDocument(this, template);
    }

    @Override
    public IGenericList<DocumentPageData> parseByTemplatePages(Template template) {
        return DocumentParser.getPageIterable(this, template);
    }

    @Override
    protected ResettableResource createTextSource() {
        // Enumerates nodes of the loaded document, so creating the text source forces the document
        // to load.
        return new PresentationNodeEnumerator(this.getDocument());
    }

    private Presentation getDocument() {
        if(this.document == null) {
            // Opened once with the load options and kept for the parser's lifetime. Later calls
            // reuse this instance.
            this.document = DocumentUtils.openPresentation(this.getFileSource().getStreamFromStart(), this.getLoadOptions());
        }

        return this.document;
    }

    private PagedText getRawDocument() {
        if(this.rawDocument == null) {
            // The raw reader reads its own copy of the stream from the start and is independent of
            // the loaded Presentation.
            this.rawDocument = new DocumentLoader(this.getFileSource().getStreamFromStart(), this.getLoadOptions());
        }

        return this.rawDocument;
    }

    private PackageItemContainer getContainerReader() {
        if(this.containerReader == null) {
            // Built over the loaded document and the parser settings, and cached after the first
            // call.
            this.containerReader = new PackageItemContainer(this.getDocument(), this.getParserSettings());
        }

        return this.containerReader;
    }
}
