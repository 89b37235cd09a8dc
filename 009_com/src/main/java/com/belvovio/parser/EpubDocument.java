/*
 * Parses an EPUB by opening an EpubArchive lazily on first use and reading from the first root
 * file only. Page text, formatted text and image areas walk that package's spine, while metadata
 * and TOC are read for root file 0. getArchive creates the archive from the source stream rewound
 * to its start and caches it in a field; dispose releases it before the base class cleans up.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.TextOptions;

/**
 * Only the first root file is used for text, images and page enumeration. getPageCount counts spine
 * items of that root file, not TOC entries.
 */
final class EpubDocument extends DocumentParserBase {
    /**
     * Used as the index into the root-file list, not into a spine, and it is always 0.
     */
    private final int firstSpineIndex = 0;

    /**
     * Filled on the first getToc call and reused afterwards.
     */
    private com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<TocItem> tocCache;

    public EpubDocument(StreamDocumentSource fileSource, ParserSettings2 parserSettings) {
        super(fileSource, parserSettings);
    }

    @Override
    public int getPageCount() {
        // Each spine item of the first root file is one page.
        return getArchive().getRootFiles().get_Item(this.firstSpineIndex).getSpineItems().size();
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // Indexes 0 to 9 cover all ten names in featureNames, so every listed feature is reported
        // as supported and any other index returns false.
        switch (featureNames.indexOf(feature)) {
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
                return true;
            default:
                return false;
        }
    }

    @Override
    public com.belvovio.parser.internal.core.adapters.ms.System.IO.PageText getPageText(com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex, TextOptions options) {
        // The text options are not passed on; plain text goes through the same page reader with
        // null formatting options.
        return new EpubFormattedTextPage(getArchive(), getArchive().getRootFiles().get_Item(this.firstSpineIndex), pageIndex, null);
    }

    @Override
    public com.belvovio.parser.internal.core.adapters.ms.System.IO.PageText getFormattedPageText(com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex, FormattedTextOptions options) {
        return new EpubFormattedTextPage(getArchive(), getArchive().getRootFiles().get_Item(this.firstSpineIndex), pageIndex, options);
    }

    @Override
    public com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericCollection<TocItem> getToc() {
        return loadToc();
    }

    @Override
    public com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericCollection<MetadataItem> getMetadata() {
        // Index 0 selects the first root file's package document, the same package whose spine the
        // page methods use.
        return getArchive().readMetadata(new com.belvovio.parser.internal.core.adapters.ms.System.Nullable<>(Integer.valueOf(0)));
    }


    @Override
    public com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericCollection<PageImageArea> getImageAreas(com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex, PageAreaOptions options) {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<PageImageArea> images = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<PageImageArea>();
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> spine = getArchive().getRootFiles().get_Item(this.firstSpineIndex).getSpineItems();
        // Without a pageIndex the range runs from 0 to the last spine index, size - 1; with one,
        // start and end are both that index.
        IntRangeCursor cursor = new IntRangeCursor(
                !pageIndex.hasValue() ? 0 : pageIndex.getValue().intValue(),
                !pageIndex.hasValue() ? spine.size() - 1 : pageIndex.getValue().intValue()
        );

        // The field can be used directly because getArchive() on the line above has already
        // created the archive.
        ExternalResourceDataLoader uriResolver = new ExternalResourceDataLoader(this.archive);
        while (cursor.moveNext()) {
            String filePath = spine.get_Item((Integer) cursor.getCurrent().getValue());
            com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder prefix = new com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder(com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(filePath));
            if (prefix.getLength() > 0) {
                prefix.append("/");
            }
            // The base URI is the page's directory plus "/", so relative image references in the
            // XHTML resolve against it; a page at the archive root gets an empty base.
            uriResolver.setBaseUri(prefix.toString());

            // Each spine item is parsed as HTML and disposed as soon as its images are collected.
            WordDocumentExtractor document = new WordDocumentExtractor(new StreamDocumentSource(this.archive.openStream(filePath), FileType.HTML), new ParserSettings2(null, null, null, uriResolver));
            try {
                images.addRange(document.getPageImages());
            } finally {
                document.dispose();
            }
        }
        return images;
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (this.archive != null) {
                this.archive.dispose();
                this.archive = null;
            }
        }
        // The archive is released before the base class disposes its own resources.
        super.dispose(disposing);
    }

    @Override
    protected ResettableResource createTextSource() {
        return new EpubPageFactory(getArchive());
    }

    private EpubArchive archive;

    private com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<TocItem> loadToc() {
        // The TOC is read once and reused by getToc.
        if (this.tocCache == null) {
            this.tocCache = getArchive().readToc(new com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer>(Integer.valueOf(0)));
        }
        return this.tocCache;
    }

    /**
     * Creates the archive on the first call from the source stream rewound to its start. Other
     * members reach it through here, except getImageAreas and dispose, which read the field
     * directly.
     */
    private EpubArchive getArchive() {
        if (this.archive == null) {
            this.archive = new EpubArchive(getFileSource().getStreamFromStart(), getLoadOptions());
        }
        return this.archive;
    }

    /**
     * The order matters: isFeatureSupported tests positions 0 to 9 of this list.
     */
    private static final com.belvovio.parser.internal.core.adapters.ms.lang.StringEnum featureNames = new com.belvovio.parser.internal.core.adapters.ms.lang.StringEnum("Text", "TextPage", "FormattedText", "FormattedTextPage", "Search", "Highlight", "Structure", "Toc", "Metadata", "Images");
}
