/*
 * Reports which features a text document supports and supplies its content in two forms, both read
 * from the file source's stream from its start. Text comes from MarkdownStreamConverter, and a
 * token stream comes from StructureNodeEnumerator.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.IO.q;
import com.belvovio.parser.internal.c.a.ms.System.L;
import com.belvovio.parser.internal.runtime.lang.f;
import com.belvovio.parser.options.TextOptions;

final class TextDocumentFeatures extends DocumentParserBase {
    private static final f featureNames = new f(new String[] { "Text", "Search", "Highlight", "Structure" });

    public TextDocumentFeatures(StreamDocumentSource fileSource, InternalParserSettings settings) {
        super(fileSource, settings);
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // Cases 0 to 3 line up with the four entries of featureNames; any other result means
        // unsupported.
        switch (TextDocumentFeatures.featureNames.vI(feature)) {
            case 0:
            case 1:
            case 2:
            case 3: {
                return true;
            }
        }
        return false;
    }

    @Override
    public q getPageText(L<Integer> pageNumber, TextOptions textOptions) {
        // Only the whole document is offered: a pageNumber that has a value gets null.
        return pageNumber.hasValue() ? null : MarkdownStreamConverter.convert(this.getFileSource().getStreamFromStart());
    }

    @Override
    protected ResettableResource createTextSource() {
        return new StructureNodeEnumerator(this.getFileSource().getStreamFromStart());
    }
}
