package com.belvovio.parser;

import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.TocItem;

final class TocBuilder {
    private final PdfDocumentParser parser;
    private final com.belvovio.parser.internal.c.a.pd.aC document;
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TocItem> tocItems;

    ///#region ctor

    /**
     * Initializes a new instance of the {@link TocBuilder} class.
     *
     * @param parser   The document parser.
     * @param document The document.
     */
    public TocBuilder(PdfDocumentParser parser, com.belvovio.parser.internal.c.a.pd.aC document) {
        // Both values are required, because the built items call back into the parser and read the
        // document.
        if (parser == null) {
            throw new IllegalArgumentException("parser");
        }

        if (document == null) {
            throw new IllegalArgumentException("document");
        }

        this.parser = parser;
        this.document = document;
    }

    ///#endregion

    ///#region Public methods

    /**
     * Gets the table of contents.
     *
     * @return Iterable list of TOC elements.
     */
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TocItem> getToc() {
        // Built on the first call and cached. Every later call returns the same list instance,
        // which createTocTextReader relies on when it looks up an item with indexOfItem.
        if (tocItems == null) {
            tocItems = buildToc();
        }

        return tocItems;
    }

    ///#endregion

    ///#region Private methods

    /**
     * Builds the table of contents.
     *
     * @return The toc items.
     */
    private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TocItem> buildToc() {
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<TocItem> items = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TocItem>();
        com.belvovio.parser.internal.c.a.pd.facades.f toc = new com.belvovio.parser.internal.c.a.pd.facades.f();

        toc.h(this.document);
        for (com.belvovio.parser.internal.c.a.pd.facades.a_2 outlineItem : toc.dGt()) {
            // Level and page are shifted to 0-based. An outline entry at level 1 on page 5 becomes
            // level 0 with page index 4.
            items.addItem(new TocItemWithPosition(this.parser, new Point(outlineItem.dGq(), outlineItem.dGr()),
                    outlineItem.getLevel() - 1, outlineItem.getTitle(), new Integer(outlineItem.getPageNumber() - 1)));
        }

        return items;
    }

    ///#endregion
}
