package com.belvovio.parser;

final class TocRangeTextReader extends ChunkedLineReader {
    private final IntRangeCursor pageEnumerator;
    private final TocItemWithPosition firstToc;
    private final TocItemWithPosition lastToc;
    private final com.belvovio.parser.internal.c.a.pd.aC document;
    private com.belvovio.parser.internal.c.a.ms.System.IO.q lineReader;

    ///#region ctor

    /// <summary>
    /// Initializes a new instance of the <see cref="TocRangeTextReader" /> class.
    /// </summary>
    /// <param name="document">The document.</param>
    /// <param name="firstToc">The first toc.</param>
    /// <param name="lastToc">The last toc.</param>
    public TocRangeTextReader(com.belvovio.parser.internal.c.a.pd.aC document, TocItemWithPosition firstToc, TocItemWithPosition lastToc) {
        if (document == null)
            throw new IllegalArgumentException("document");
        if (firstToc == null)
            throw new IllegalArgumentException("firstToc");
        if (firstToc.getPageIndex() == null)
            throw new IllegalArgumentException("firstToc.PageIndex");
        if (lastToc != null && lastToc.getPageIndex() == null)
            throw new IllegalArgumentException("lastToc.PageIndex");
        // The range must not run backwards. Items on the same page are allowed.
        if (lastToc != null && firstToc.getPageIndex() > lastToc.getPageIndex()) {
            throw new IllegalArgumentException("The first toc index can't be greather than the last toc index");
        }

        this.document = document;
        this.firstToc = firstToc;
        this.lastToc = lastToc;

        int first = firstToc.getPageIndex();
        // Without a following item, the range extends to the last page index, which is size - 1. A
        // 10-page document gives 9.
        int last = (lastToc == null) ? document.duI().size() - 1 : lastToc.getPageIndex();
        pageEnumerator = new IntRangeCursor(first, last);
    }

    ///#endregion

    ///#region LineReader members

    /// <summary>
    /// Loads the next chunk of text of any size into the reader.
    /// </summary>
    /// <returns>
    /// true if new chunk is successfully loaded; otherwise false.
    /// </returns>
    @Override
    protected boolean loadNextChunk() {
        // Remaining lines of the current page are returned before the next page is read.
        if (readNextLine())
            return true;
        if (!pageEnumerator.moveNext())
            return false;

        com.belvovio.parser.internal.c.a.pd.dt rectC = document.duI().JZ(pageEnumerator.getCurrent().getValue() + 1).dvj();
        com.belvovio.parser.internal.c.a.pd.dW writer = new com.belvovio.parser.internal.c.a.pd.dW();
        int pageIndex = pageEnumerator.getCurrent().getValue();

        // Only the pages where the range starts or ends are clipped. Pages between them are read
        // whole.
        if ((firstToc.getPageIndex() == pageIndex) || (lastToc != null && lastToc.getPageIndex() == pageIndex)) {
            writer.dCH().ki(true);
            // Example: the item is at Y=500 on page 2 and the next item is at Y=300 on page 4.
            // Page 2 is read from 500 down to 0, page 3 whole, and page 4 from the page height
            // down to 300.
            double top = (firstToc.getPageIndex() != null && firstToc.getPageIndex() < pageIndex)
                    ? rectC.getHeight()
                    : firstToc.getPosition().getY();
            // The bottom defaults to 0 unless the next item lies on this page.
            double bottom = (lastToc != null && lastToc.getPageIndex() <= pageIndex)
                    ? lastToc.getPosition().getY()
                    : 0;
            writer.dCH().j(new com.belvovio.parser.internal.c.a.pd.dt(0, top, rectC.getWidth(), bottom));
        }

        // pageIndex is 0-based, so the page lookup gets pageIndex + 1.
        document.duI().JZ(pageIndex + 1).b(writer);
        lineReader = new com.belvovio.parser.internal.c.a.ms.System.IO.o(writer.getText());
        return readNextLine();
    }

    ///#endregion

    ///#region Helper methods

    /// <summary>
    /// Reads next line - if there is one - from current reader.
    /// </summary>
    /// <returns>True if a line could be obtained.</returns>
    private boolean readNextLine() {
        String line = null;
        if (lineReader != null)
            line = lineReader.readLine();

        if (line == null)
            return false;

        this.loadText(com.belvovio.parser.internal.c.a.ms.System.U.o(line, new char[0]));
        return true;
    }

    ///#endregion
}
