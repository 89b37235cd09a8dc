/*
 * Document parser for this format. Text, formatted text and metadata go to Fb2Parser, images go to
 * Base64ImageExtractor, and structured content goes to ContentReader. Each operation takes a fresh
 * stream from the start of the file source, so calls do not depend on each other. Requests for a
 * given page return null, because only whole-document output is produced.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.TextOptions;

final class TextExtractor extends DocumentParserBase {
    /**
     * The seven feature names queried by isFeatureSupported; any name that lands in cases 0 to 6
     * is supported, and all others are not.
     */
    private static final com.belvovio.parser.internal.c.a.ms.lang.f SUPPORTED_FEATURES = new com.belvovio.parser.internal.c.a.ms.lang.f("Text",
            "FormattedText", "Search", "Highlight", "Structure", "Metadata", "Images");

    public TextExtractor(StreamDocumentSource source, ParserSettings2 config) {
        super(source, config);
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // Names outside the list fall through the switch and give false.
        switch (SUPPORTED_FEATURES.vI(feature)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
        }

        return false;
    }

    @Override
    public com.belvovio.parser.internal.c.a.ms.System.IO.q getPageText(com.belvovio.parser.internal.c.a.ms.System.L<Integer> page, TextOptions options) {
        // Page isn't supported
        if (page.hasValue())
            return null;

        // Get text
        String text = Fb2Parser.extractText(getFileSource().getStreamFromStart());

        // Create text source
        return new com.belvovio.parser.internal.c.a.ms.System.IO.o(text);
    }

    @Override
    public com.belvovio.parser.internal.c.a.ms.System.IO.q getFormattedPageText(com.belvovio.parser.internal.c.a.ms.System.L<Integer> page, FormattedTextOptions options) {
        // Page isn't supported
        if (page.hasValue())
            return null;

        // Get styled text
        String text = Fb2Parser.extractTextWithOptions(getFileSource().getStreamFromStart(), createFormatter(options.getMode()));

        // Create text source
        return new com.belvovio.parser.internal.c.a.ms.System.IO.o(text);
    }



    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<MetadataItem> getMetadata() {
        return Fb2Parser.readMetadata(getFileSource().getStreamFromStart());
    }

    @Override
    public com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageImageArea> getImageAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> page, PageAreaOptions options) {
        // The extractor owns the stream it is given and is disposed in finally, even when
        // extraction throws.
        Base64ImageExtractor extractor = new Base64ImageExtractor(getFileSource().getStreamFromStart());

        try {
            return extractor.extractImages();
        } finally {
            if (extractor != null)
                extractor.dispose();
        }
    }

    @Override
    protected ResettableResource createTextSource() {
        // A new ContentReader is built on each call, each over its own stream from the start.
        return new ContentReader(getFileSource().getStreamFromStart());
    }
}
