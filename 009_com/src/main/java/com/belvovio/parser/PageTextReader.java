package com.belvovio.parser;

final class PageTextReader extends ChunkedLineReader {
    private final com.belvovio.parser.internal.c.a.ms.System.Text.p encoding;
    private final IntRangeCursor pageEnumerator;
    private com.belvovio.parser.internal.c.a.pd.facades.g documentFacade;
    private com.belvovio.parser.internal.c.a.ms.System.IO.q lineReader;

    ///#region ctor

    /**
     * Initializes a new instance of the {@link PageTextReader} class.
     *
     * @param facade     The document facade.
     * @param encoding   The encoding.
     * @param pageNumber The page number.
     */
    public PageTextReader(com.belvovio.parser.internal.c.a.pd.facades.g facade, com.belvovio.parser.internal.c.a.ms.System.Text.p encoding,
            com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageNumber) {
        super();

        this.encoding = encoding;
        documentFacade = facade;
        lineReader = null;
        // Without a page number the range runs from 1 to the page count. With one, both bounds are
        // that index plus 1, so index 2 gives 3 to 3.
        pageEnumerator = new IntRangeCursor(
                !pageNumber.hasValue() ? 0 + 1 : pageNumber.getValue() + 1,
                !pageNumber.hasValue() ? documentFacade.dAT().duI().size() : pageNumber.getValue() + 1);
    }

    ///#region LineReader Members

    /**
     * Releases the unmanaged resources and disposes of the managed resources used by {@link PageTextReader}.
     *
     * @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
     */
    @Override
    protected void dispose(boolean disposing) {
        // The facade belongs to the parser, which closes it. Here only the reference is dropped.
        if (disposing) {
            if (lineReader != null) {
                lineReader.dispose();
                lineReader = null;
            }

            documentFacade = null;
        }

        super.dispose(disposing);
    }

    /**
     * Loads the next chunk of text of any size into the reader.
     *
     * @return true if new chunk is successfully loaded; otherwise false.
     */
    @Override
    protected boolean loadNextChunk() {
        // Drain the current page's lines first. Advance to the next page only when they run out.
        if (readNextLine()) {
            return true;
        } else if (!pageEnumerator.moveNext()) {
            return false;
        }

        // Dump text from next page to memory stream
        com.belvovio.parser.internal.c.a.ms.System.IO.i stm = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        // The start and end are set to the same page, so each chunk holds one page's text.
        documentFacade.KC(pageEnumerator.getCurrent().getValue());
        documentFacade.KD(pageEnumerator.getCurrent().getValue());
        documentFacade.KE(0);
        documentFacade.c(com.belvovio.parser.internal.c.a.ms.System.Text.p.a(encoding));
        documentFacade.e(stm.toOutputStream());
        stm.setPosition(0L);

        // An empty page recurses to the next one. Each run of consecutive empty pages adds one
        // stack frame per page.
        if (stm.getLength() == 0) {
            return loadNextChunk();
        }

        // The previous page's reader is disposed before it is replaced.
        if (lineReader != null) {
            lineReader.dispose();
            lineReader = null;
        }

        lineReader = new com.belvovio.parser.internal.c.a.ms.System.IO.m(stm, com.belvovio.parser.internal.c.a.ms.System.Text.p.cZz());
        return this.readNextLine();
    }

    /**
     * Reads next line - if there is one - from current reader.
     *
     * @return True if a line could be obtained.
     */
    private boolean readNextLine() {
        String str = null;
        if (lineReader != null) {
            str = lineReader.readLine();
        }

        // Null means no page has been loaded yet or the current page is exhausted.
        if (str == null) {
            return false;
        }

        this.loadText(com.belvovio.parser.internal.c.a.ms.System.U.o(str, new char[0]));
        return true;
    }

    ///#endregion
}
