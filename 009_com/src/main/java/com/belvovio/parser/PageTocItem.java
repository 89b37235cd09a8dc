/*
 * Table-of-contents entry for an EPUB archive whose text is produced on demand. It renders the
 * entry's page from the archive's first root file and wraps the result as a TextReader.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.data.TocItem;

final class PageTocItem extends TocItem {
    
    private final EpubArchive format;
    
    public PageTocItem(EpubArchive format, int depth, String text, Integer pageIndex) {
        super(depth, text, pageIndex);
        if (format == null) {
            // The format is required because extractText builds its page from it.
            throw new IllegalArgumentException("documentFormat");
        }
        this.format = format;
    }
    
    @Override
    public TextReader extractText() {
        if (getPageIndex() == null) {
            // Entries without a page index cannot yield text.
            throw new UnsupportedOperationException();
        }
        EpubFormattedTextPage textPage = new EpubFormattedTextPage(format, (EpubRootFile) format.getRootFiles().get_Item(0),
                new com.belvovio.parser.internal.c.a.ms.System.L<Integer>(getPageIndex()), null);
        return new TextReaderAdapter(textPage);
    }
}
