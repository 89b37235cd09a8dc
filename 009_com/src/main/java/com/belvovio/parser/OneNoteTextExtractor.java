/*
 * Extracts plain text from OneNote documents, either from the whole document or from one page. The
 * document is loaded on first use from the start of the file source and then kept. The page count
 * is cached after its first computation. Text is built by joining the RichText nodes with line
 * breaks.
 */
package com.belvovio.parser;

import com.aspose.note.CompositeNode;
import com.aspose.note.Document;
import com.aspose.note.INode;
import com.aspose.note.Page;
import com.aspose.note.RichText;
import com.belvovio.parser.options.TextOptions;

import java.util.List;

final class OneNoteTextExtractor extends DocumentParserBase {

    private Document document;

    public OneNoteTextExtractor(StreamDocumentSource fileSource, final ParserSettings2 settings) {
        super(fileSource, settings);
    }

    private Document getDocument() {
        if (this.document == null) {
            // Loading lazily means construction never reads the stream. Load errors appear on the
            // first page-count or text request.
            this.document = OneNoteLoader.loadDocument(this.getFileSource().getStreamFromStart(), this.getLoadOptions());
        }
        return this.document;
    }

    // Acquire page count from document.
    private com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageCountCache = new com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer>();

    @Override
    public int getPageCount() {
        if (!pageCountCache.hasValue()) {
            // Counts the Page child nodes once; later calls return the cached value.
            pageCountCache = new com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer>(getDocument().getChildNodes(Page.class).size());
        }
        return pageCountCache.getValue();
    }

    // List of supported features
    private static final com.belvovio.parser.internal.core.runtime.ms.lang.StringSwitchMap SUPPORTED_FEATURES = new com.belvovio.parser.internal.core.runtime.ms.lang.StringSwitchMap("Text", "TextPage", "Search", "Highlight");

    @Override
    public boolean isFeatureSupported(final String featureName) {
        // indexOf gives the position in SUPPORTED_FEATURES, so each of the four listed names is
        // supported and any other value returns false.
        switch (SUPPORTED_FEATURES.indexOf(featureName)) {
            case 0: // Text
                return true;
            case 1: // TextPage
                return true;
            case 2: // Search
                return true;
            case 3: // Highlight
                return true;
            default:
                return false;
        }
    }

    /**
     * Extracts text from a single page or from the whole document.
     *
     * @param pageNumber page index; if it has no value, the whole document is used.
     * @param textOptions text options.
     * @return A reader over the extracted text.
     */
    @Override
    public com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader getPageText(final com.belvovio.parser.internal.core.runtime.ms.System.Nullable<Integer> pageNumber, final TextOptions textOptions) {
        // Without a page number the whole document's text is returned. Otherwise the value is a
        // zero-based index into the page list, so 0 selects the first page.
        if (!pageNumber.hasValue()) {
            return new com.belvovio.parser.internal.core.runtime.ms.System.IO.StringReader(extractNodeText(getDocument()));
        }
        return new com.belvovio.parser.internal.core.runtime.ms.System.IO.StringReader(extractNodeText((CompositeNode<Page>) getDocument().getChildNodes(Page.class).get(pageNumber.getValue())));
    }

    private static <T extends INode> String extractNodeText(final CompositeNode<T> node) {
        final com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder sb = new com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder();
        final List<RichText> paragraphs = node.getChildNodes(RichText.class);
        for (int i = 0; i < paragraphs.size(); i++) {
            // A break is added only once the builder holds text, so there is no leading break. An
            // empty paragraph before any text adds no separator.
            if (sb.getLength() > 0) sb.appendLine();
            sb.append(paragraphs.get(i).getText());
        }
        return sb.toString();
    }

}
