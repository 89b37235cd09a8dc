/*
 * Serves parsing requests for spreadsheet workbooks. The workbook, a raw paged view and a
 * container reader are each loaded from the file source only on first use, then passed to helper
 * readers and extractors. Feature support is decided from the file's type, with CSV and a few
 * other types losing some features. Page listing, metadata and preview all read the same cached
 * workbook, and dispose releases it. Because the getters reload any null field, a call made after
 * dispose opens the source again.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.internal.bundled.core.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.bundled.core.output.PageImageWriter;
import com.belvovio.parser.internal.output.ColorContext;
import com.belvovio.parser.internal.bundled.core.output.RenderedPage;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.TextOptions;
import com.belvovio.parser.templates.Template;

import java.util.Iterator;

final class PageParser extends DocumentParserBase {
    /**
     * Loaded lazily by getDocument; dispose disposes it and clears the field.
     */
    private ColorContext document;
    /**
     * Loaded lazily by getRawDocument from a separate read of the source; dispose only clears this
     * field.
     */
    private PagedDocumentBytes rawDocument;
    /**
     * Created lazily on top of the loaded workbook, so its first use also loads the document.
     */
    private ArchiveEntries containerReader;
    /**
     * Each name's position is its case number in isFeatureSupported, so reordering or inserting
     * names changes which rule a feature gets.
     */
    private static final com.belvovio.parser.internal.bundled.core.ms.lang.NameIndexer featureNames = new com.belvovio.parser.internal.bundled.core.ms.lang.NameIndexer("Text", "Search", "Highlight", "Structure", "TextPage", "FormattedText", "FormattedTextPage", "TextAreas", "Images", "Hyperlinks", "Tables", "ParseByTemplate", "Preview", "Container", "Metadata", "Toc", "ParseForm");

    public PageParser(StreamDocumentSource source, ParserSettings2 settings) {
        super(source, settings);
    }

    @Override
    public int getPageCount() {
        // Counts loaded pages; getPages may list more entries, because one page can yield several
        // images.
        return this.getDocument().getPages().getCount();
    }

    @Override
    public int getRawPageCount() {
        return this.getRawDocument().getPageCount();
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<PageInfo> getPages() {
        try {
            // For CSV files this feature is unsupported, so the base class list is returned
            // instead.
            if (!this.isFeatureSupported("FormattedTextPage")) {
                return super.getPages();
            } else {
                com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.GenericList pages = new com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.GenericList<>();
                com.belvovio.parser.internal.output.RenderOptions renderOptions = new com.belvovio.parser.internal.output.RenderOptions();
                // Image type 7 is the value ImagePreviewRenderer uses for Bmp. Only page sizes are
                // read here, and no image is written.
                renderOptions.setImageType(7);
                // Indexes are zero-based and count images across all pages, so a page giving 2
                // images followed by a page giving 1 yields indexes 0, 1 and 2.
                int pageIndex = 0;
                Iterator i = this.getDocument().getPages().iterator();

                while (i.hasNext()) {
                    RenderedPage page = (RenderedPage) i.next();
                    PageImageWriter pageWriter = new PageImageWriter(page, renderOptions);

                    for (int i1 = 0; i1 < pageWriter.getPageCount(); ++i1) {
                        float[] pageSizes = pageWriter.getPageSize(i1);
                        pages.addItem(new PageInfo(pageIndex, TypeCast.toInt32(pageSizes[0], 13), TypeCast.toInt32(pageSizes[1], 13)));
                        ++pageIndex;
                    }
                }

                return pages;
            }
        } catch (Exception e) {
            // Any failure while measuring pages is rethrown unchecked, with the original as the
            // cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isFeatureSupported(String featureName) {
        // These five file types lose the Structure feature.
        FileType[] fileTypes = new FileType[]{FileType.NUMBERS, FileType.CSV, FileType.ODS, FileType.OTS, FileType.XLSB};
        // Any name outside the listed ones reaches the default case and is reported as
        // unsupported.
        switch (featureNames.indexOf(featureName)) {
            case 0:
            case 1:
            case 2:
                return true;
            case 3:
                // Structure is supported unless the file type is one of the five above.
                return SystemArray.indexOf(SystemArray.wrap(fileTypes), this.getFileSource().getFileType()) == -1;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                // Page text, formatted text, text areas, images, hyperlinks, tables, template
                // parsing and preview need a type other than CSV; a null type counts as supported.
                return this.getFileSource().getFileType() == null || !this.getFileSource().getFileType().equals(FileType.CSV);
            case 13:
            case 14:
                // Container and Metadata also exclude NUMBERS files; with a null type, both are
                // supported.
                return (this.getFileSource().getFileType() == null || !this.getFileSource().getFileType().equals(FileType.CSV)) && (this.getFileSource().getFileType() == null || !this.getFileSource().getFileType().equals(FileType.NUMBERS));
            // Toc and ParseForm are never supported.
            case 15:
            case 16:
                return false;
            default:
                return false;
        }
    }

    @Override
    public PageRenderer createPreview(PreviewOptions options) {
        return new ImagePreviewRenderer(options, this.getDocument());
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.IO.PageTextReader getPageText(com.belvovio.parser.internal.bundled.core.ms.System.Nullable<Integer> pageNumber, TextOptions options) {
        // For a CSV file, a request for one specific page returns null, while a request with no
        // page number still builds a reader.
        if (pageNumber.hasValue() && this.getFileSource().getFileType() != null && this.getFileSource().getFileType().equals(FileType.CSV)) {
            return null;
        } else {
            com.belvovio.parser.internal.bundled.core.ms.System.IO.PageTextReader reader = null;
            // Raw mode is tried only when the options ask for it; if the raw document returns no
            // reader for the page, the workbook reader is used instead.
            if (options != null && options.isUseRawModeIfPossible()) {
                reader = this.getRawDocument().openPage(pageNumber);
            }

            if (reader == null) {
                reader = new SheetTextReader(this.getDocument(), pageNumber);
            }

            return reader;
        }
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.IO.PageTextReader getFormattedPageText(com.belvovio.parser.internal.bundled.core.ms.System.Nullable<Integer> pageNumber, FormattedTextOptions options) {
        // options must not be null, because its mode is read to build the formatter.
        return new SheetRowReader(this.getDocument(), pageNumber, this.createFormatter(options.getMode()));
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<PageTextArea> getTextAreas(com.belvovio.parser.internal.bundled.core.ms.System.Nullable<Integer> pageNumber, PageTextAreaOptions options) {
        // A new extractor is made for each call, and every extractor reads the same cached
        // workbook.
        return (new PageAreaExtractor2(this.getDocument())).getTextAreas(pageNumber, options);
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<PageImageArea> getImageAreas(com.belvovio.parser.internal.bundled.core.ms.System.Nullable<Integer> pageNumber, PageAreaOptions options) {
        return (new PageAreaExtractor2(this.getDocument())).getImageAreas(pageNumber, options);
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<PageHyperlinkArea> getHyperlinkAreas(com.belvovio.parser.internal.bundled.core.ms.System.Nullable<Integer> pageNumber, PageAreaOptions options) {
        return (new PageAreaExtractor2(this.getDocument())).getHyperlinkAreas(pageNumber, options);
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<ContainerItem> getContainers() {
        return this.getContainerReader().getItems();
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<MetadataItem> getMetadata() {
        // Entries are added in a fixed order under fixed keys, with values taken straight from the
        // workbook properties.
        com.belvovio.parser.internal.bundled.core.output.DocumentProperties properties = this.getDocument().getProperties();
        com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.GenericList pages = new com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.GenericList<>();
        pages.addItem(new MetadataItem("title", properties.getTitle()));
        pages.addItem(new MetadataItem("subject", properties.getSubject()));
        pages.addItem(new MetadataItem("keywords", properties.getKeywords()));
        pages.addItem(new MetadataItem("comments", properties.getComments()));
        pages.addItem(new MetadataItem("content-status", properties.getContentStatus()));
        pages.addItem(new MetadataItem("category", properties.getCategory()));
        pages.addItem(new MetadataItem("company", properties.getCompany()));
        pages.addItem(new MetadataItem("manager", properties.getManager()));
        pages.addItem(new MetadataItem("author", properties.getAuthor()));
        pages.addItem(new MetadataItem("last-author", properties.getLastSavedBy()));
        pages.addItem(new MetadataItem("hyperlink-base", properties.getHyperlinkBase()));
        pages.addItem(new MetadataItem("application", properties.getNameOfApplication()));
        // The version object is converted to a string here, so getVersion must not return null.
        pages.addItem(new MetadataItem("application-version", properties.getVersion().toString()));
        pages.addItem(new MetadataItem("template", properties.getTemplate()));
        // Each timestamp passes through normalizeDate before formatting, so the minimum date value
        // is kept as it is while any other date is converted to local time.
        pages.addItem(new MetadataItem("created-time", ValueFormatter.formatDate(normalizeDate(com.belvovio.parser.internal.bundled.core.ms.System.DateTime.fromJavaDate(properties.getCreatedTime().toDate())))));
        pages.addItem(new MetadataItem("last-saved-time", ValueFormatter.formatDate(normalizeDate(com.belvovio.parser.internal.bundled.core.ms.System.DateTime.fromJavaDate(properties.getLastSavedTime().toDate())))));
        pages.addItem(new MetadataItem("last-printed-time", ValueFormatter.formatDate(normalizeDate(com.belvovio.parser.internal.bundled.core.ms.System.DateTime.fromJavaDate(properties.getLastPrintedTime().toDate())))));
        // The editing time is converted to an int before being formatted as a duration.
        pages.addItem(new MetadataItem("total-editing-time", ValueFormatter.formatDuration(TypeCast.toInt32(properties.getTotalEditingTime(), 14))));
        return pages;
    }

    @Override
    public DocumentData parseByTemplate(Template template) {
        return DocumentParser.parseDocument(this, template);
    }

    @Override
    public com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericEnumerable<DocumentPageData> parseByTemplatePages(Template template) {
        return DocumentParser.getPageIterable(this, template);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Fields are cleared only on the disposing path, and the base class dispose runs last in
        // both cases.
        if (disposing) {
            if (this.document != null) {
                this.document.dispose();
                this.document = null;
            }

            // The raw document is dropped without a dispose call.
            this.rawDocument = null;
        }

        super.dispose(disposing);
    }

    @Override
    protected ResettableResource createTextSource() {
        return new SheetTextReader2(this.getDocument());
    }

    // The sentinel value is returned as is; any other date is converted.
    private static com.belvovio.parser.internal.bundled.core.ms.System.DateTime normalizeDate(com.belvovio.parser.internal.bundled.core.ms.System.DateTime date) {
        return com.belvovio.parser.internal.bundled.core.ms.System.DateTime.areEqual(date, com.belvovio.parser.internal.bundled.core.ms.System.DateTime.MIN_VALUE) ? date : date.toLocalTime();
    }

    private ColorContext getDocument() {
        if (this.document == null) {
            // The source is read from its start, as getRawDocument also does, so both load from
            // the same beginning whichever runs first.
            this.document = WorkbookLoader.openWorkbook(this.getFileSource().getStreamFromStart(), this.getFileSource().getFileType(), this.getLoadOptions());
        }

        return this.document;
    }

    private PagedDocumentBytes getRawDocument() {
        if (this.rawDocument == null) {
            this.rawDocument = new PagedDocumentBytes(this.getFileSource().getStreamFromStart(), this.getFileSource().getFileType(), this.getLoadOptions());
        }

        return this.rawDocument;
    }

    private ArchiveEntries getContainerReader() {
        if (this.containerReader == null) {
            this.containerReader = new ArchiveEntries(this.getDocument(), this.getSettings());
        }

        return this.containerReader;
    }
}
