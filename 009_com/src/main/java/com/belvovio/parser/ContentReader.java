/*
 * Turns an XML document stream into a queue of ContentToken values and hands them out one at a
 * time. getContent returns queued tokens first. When the queue is empty, it opens the reader on
 * first use and calls processElement, which walks elements from the body onward and enqueues
 * document, section, paragraph, run, break and table tokens. Then getContent calls itself to drain
 * what was added. reset drops the reader and the queue so the next read starts over from the
 * stream start. tableRow and tableCell keep table position between calls.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;

final class ContentReader implements ResettableResource {
    /**
     * FIFO buffer of tokens produced ahead of being returned; getContent always drains it before
     * reading further XML.
     */
    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.l<ContentToken> pendingTokens;
    private com.belvovio.parser.internal.c.a.ms.System.IO.l document;
    private com.belvovio.parser.internal.c.a.ms.System.Xml.aN xmlReader;
    /**
     * Zero-based row and column of the current table cell; both are set to -1 at a boundary so the
     * first increment gives 0.
     */
    private int tableRow;
    private int tableCell;

    private static final com.belvovio.parser.internal.c.a.ms.lang.f TAG_NAMES = new com.belvovio.parser.internal.c.a.ms.lang.f("empty-line",
            "table", "tr", "th", "td");

    /**
     * The XML reader is not created here; it is opened on the first getContent call.
     */
    public ContentReader(com.belvovio.parser.internal.c.a.ms.System.IO.l document) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }
        this.document = document;
        pendingTokens = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.l<ContentToken>();
    }


    @Override
    protected void finalize() throws Throwable {
        try {
            // With false, dispose releases nothing, so the finalizer path leaves the reader and
            // document as they are.
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
        com.belvovio.parser.internal.c.a.ms.System.x.cr(this);
    }

    @Override
    public final ContentToken getContent() {
        // Queued tokens come out in the order they were enqueued, before any more input is read.
        if (pendingTokens.size() > 0) {
            return pendingTokens.dequeue();
        }
        if (xmlReader == null) {
            // Runs once per reader lifetime; the document start token is enqueued right after,
            // ahead of anything processElement adds.
            openBody();
            pendingTokens.enqueue(new ContentToken(1, "document"));
        }
        if (xmlReader.dch()) {
            return null;
        }
        processElement();

        // After processElement has queued tokens, the recursive call returns the first of them; a
        // pass that queued nothing leads to another pass.
        return getContent();
    }

    @Override
    public final void reset() {
        // Closing and nulling the reader makes the next getContent reopen from position 0 and emit
        // the document start token again.
        if (xmlReader != null) {
            xmlReader.close();
            xmlReader = null;
        }
        pendingTokens.clear();
    }

    private void dispose(boolean disposing) {
        // Resources are released only on the explicit dispose path; dispose(false) from the
        // finalizer skips this block.
        if (disposing) {
            if (xmlReader != null) {
                xmlReader.close();
                xmlReader = null;
            }
            document = null;
        }
    }

    private void openBody() {
        // Rewinds so a reopen after reset, or after earlier reads of the same stream, starts at
        // the first byte.
        document.setPosition(0);
        xmlReader = com.belvovio.parser.internal.c.a.ms.System.Xml.aN.J(new StreamWrapper(document, true));
        // Skips everything before the first body start element, so nothing outside the body is
        // emitted; without a body the loop runs to the end of input.
        while (xmlReader.read()) {
            if (xmlReader.isStartElement() && "body".equals(xmlReader.getName())) {
                break;
            }
        }
    }

    private void processElement() {
        // Do-while, so the node left current by the previous call is examined before reading on.
        do {
            boolean startElement = xmlReader.isStartElement();
            // The closing FictionBook element ends the document; read moves past it so the next
            // pass starts after it.
            if (!startElement && "FictionBook".equals(xmlReader.getName())) {
                pendingTokens.enqueue(new ContentToken(2, "document"));
                xmlReader.read();
                return;
            } else if (ElementClassifier.isBlockElement(xmlReader.getName())) {
                enqueueSection(startElement);
            } else if (ElementClassifier.isInlineContainer(xmlReader.getName())) {
                // readParagraph consumes the whole element up to its end tag, so control returns
                // and the queued tokens can be drained.
                readParagraph(xmlReader.getName());
                return;
            } else if (!processTableTag()) {
                return;
            }
        }
        while (xmlReader.read());
    }

    private void enqueueSection(boolean startElement) {
        if (startElement) {
            // Section elements carry no style; any other block tag derives a style from its name,
            // and the style metadata is attached only when that value passes the check.
            String style = "section".equals(xmlReader.getName()) ? null : com.belvovio.parser.internal.c.a.ms.System.U.sG(xmlReader.getName());
            pendingTokens.enqueue(new ContentToken(1, "section", com.belvovio.parser.internal.c.a.ms.System.U.sB(style) ? null : new MetadataItem("style", style)));
        } else {
            pendingTokens.enqueue(new ContentToken(2, "section"));
        }

    }

    /**
     * Returns true to let processElement keep walking; element names it does not recognize fall
     * through and are skipped.
     */
    private boolean processTableTag() {
        boolean startElement = xmlReader.isStartElement();
        switch (TAG_NAMES.vI(xmlReader.getName())) {
            case 0:
                pendingTokens.enqueue(new ContentToken(0, "br"));
                return true;
            case 1:
                // Both the start and the end of a table reset the row counter, so each table
                // numbers its rows from 0.
                this.tableRow = -1;
                pendingTokens.enqueue(new ContentToken(startElement ? 1 : 2, "table"));
                return true;
            case 2:
                if (startElement) {
                    // Only start tags move the row on and restart the cell count; for example, the
                    // second tr start gives tableRow 1 and tableCell -1.
                    this.tableRow++;
                    this.tableCell = -1;
                }
                pendingTokens.enqueue(new ContentToken(startElement ? 1 : 2, "tr"));
                return true;
            case 3:
            case 4:
                if (startElement) {
                    // Within a row, td, td gives columnIndex 0 and then 1; th and td share the
                    // counter and both come out as td tokens.
                    this.tableCell++;
                }
                com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i properties = MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(null, "rowIndex", Integer.valueOf(tableRow)), "columnIndex", Integer.valueOf(this.tableCell));
                pendingTokens.enqueue(new ContentToken(1, "td", null, properties));
                // The cell content is read as a plain p, because isTableCell blocks the style
                // metadata, and it is wrapped in the td start and end tokens.
                readParagraph(xmlReader.getName());
                pendingTokens.enqueue(new ContentToken(2, "td"));
                return false;
        }
        return true;
    }

    private void readParagraph(String tagName) {
        // Depth is recorded so that only the end tag at the opening depth closes the paragraph,
        // not a nested element of the same name.
        int depth = xmlReader.getDepth();
        // Queue size before the p start; if size minus offset is below 2, only the p start has
        // been added since.
        int offset = pendingTokens.size();

        if ("p".equals(tagName) || ElementClassifier.isTableCell(tagName)) {
            pendingTokens.enqueue(new ContentToken(1, "p"));
        } else {
            pendingTokens.enqueue(new ContentToken(1, "p", new MetadataItem("style", com.belvovio.parser.internal.c.a.ms.System.U.sG(tagName))));
        }
        boolean isEmphasis = false;
        boolean isStrong = false;

        while (xmlReader.read()) {
            boolean startElement = xmlReader.isStartElement();
            // Example: offset 3, then p start queued makes size 4, and 4 - 3 = 1 means no run or
            // break yet.
            boolean isEmptyParagraph = pendingTokens.size() - offset < 2;
            // The flags turn on at a start tag and off at the matching end tag; nesting of the
            // same tag is not counted.
            if ("emphasis".equals(xmlReader.getName())) {
                isEmphasis = startElement;
            }
            if ("strong".equals(xmlReader.getName())) {
                isStrong = startElement;
            }
            if (!startElement && com.belvovio.parser.internal.c.a.ms.System.U.equals(xmlReader.getName(), tagName) && depth == xmlReader.getDepth()) {
                if (isEmptyParagraph) {
                    // A paragraph with no content still gets one run token, so p start and p end
                    // are never adjacent.
                    pendingTokens.enqueue(new ContentToken(0, "run", com.belvovio.parser.internal.c.a.ms.System.U.hdK));
                }
                pendingTokens.enqueue(new ContentToken(2, "p"));
                // Moves past the end tag so that the do-while in processElement begins at the
                // following node.
                xmlReader.read();
                return;
            }
            addStanzaBreak(tagName, startElement, isEmptyParagraph);
            addRun(isEmphasis, isStrong);
        }
    }

    private void addStanzaBreak(String tagName, boolean startElement, boolean isEmptyParagraph) {
        boolean stanzaVerse = "stanza".equals(tagName) && "v".equals(xmlReader.getName());

        // Inside a stanza, each v start after some content adds a br, so verses are separated and
        // the first verse gets no leading break.
        if (startElement && !isEmptyParagraph && stanzaVerse) {
            pendingTokens.enqueue(new ContentToken(0, "br"));
        }
    }

    private void addRun(boolean isItalic, boolean isBold) {
        // A run carries the node value together with the current emphasis and strong state as
        // isItalic and isBold.
        if (com.belvovio.parser.internal.c.a.ms.System.U.sB(xmlReader.getName()) && !com.belvovio.parser.internal.c.a.ms.System.U.sB(xmlReader.getValue())) {
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i properties = MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(null, "isItalic", Boolean.valueOf(isItalic)), "isBold", Boolean.valueOf(isBold));
            pendingTokens.enqueue(new ContentToken(0, "run", xmlReader.getValue(), properties));
        }
    }
}
