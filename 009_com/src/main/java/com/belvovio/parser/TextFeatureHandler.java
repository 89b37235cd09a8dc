/*
 * Supports the Text, Search and Highlight features for a document whose text is read as XML text
 * and CDATA nodes from the start of the source stream. It offers no per-page text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IO.BaseTextReader;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.lang.StringSwitch;
import com.belvovio.parser.options.TextOptions;

/**
 * Handles text feature (document)
 */
final class TextFeatureHandler extends DocumentParserBase {

    private static final StringSwitch SUPPORTED_FEATURES =
            new StringSwitch("Text", "Search", "Highlight");

    public TextFeatureHandler(StreamDocumentSource fileSource, ParserSettings2 customSettings) {
        super(fileSource, customSettings);
    }

    @Override
    public boolean isFeatureSupported(String name) {
        // Indexes 0 to 2 match the three feature names; any other index is unsupported.
        switch (SUPPORTED_FEATURES.indexOf(name)) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public BaseTextReader getPageText(Nullable<Integer> pageIndex, TextOptions options) {
        // A given page index returns null. An absent one returns a reader over the whole document,
        // opened from the stream start.
        return pageIndex.hasValue() ? null
                : new XmlTextReader(getFileSource().getStreamFromStart());
    }
}
