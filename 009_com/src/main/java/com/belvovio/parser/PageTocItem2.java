/*
 * A table-of-contents entry for a page of a ChmReader. Its text is produced on demand by a
 * FormattedHtmlReader that starts at the entry's page index.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Nullable;

final class PageTocItem2 extends TocItem
{
    private final ChmReader documentFormat;

    public PageTocItem2(ChmReader documentFormat, int level, String text, Integer pageIndex)
    {
        super(level, text, pageIndex);
        
        // A null archive is rejected up front, so extractText always has one to read from.
        if (documentFormat == null)
            throw new IllegalArgumentException("documentFormat");

        this.documentFormat = documentFormat;
    }

    @Override
    public TextReader extractText()
    {
        // Entries without a page index cannot yield text.
        if (getPageIndex() == null)
            throw new UnsupportedOperationException();

        return new TextReaderAdapter(new FormattedHtmlReader(this.documentFormat, new Nullable<>(getPageIndex()), null));
    }
}
