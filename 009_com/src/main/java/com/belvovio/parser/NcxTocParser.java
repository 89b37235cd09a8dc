/*
 * Reads an NCX table of contents from an XML reader into a list of TocItem entries. Each parser
 * instance handles one nesting level: it processes nodes until the reader leaves the subtree it
 * started in and records a TocItem for each content element. For each deeper navPoint it starts a
 * nested parser, whose entries get a depth one greater than their parent's. Every content source,
 * stripped of its fragment, is looked up in entryPaths together with basePath to give the entry's
 * page index. The one reader is shared by all levels and advanced by whichever parser is active.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.exceptions.BelvoVioParserException;

final class NcxTocParser {
    
    private final com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader;
    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<String> entryPaths;
    private final String basePath;
    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TocItem> items;
    /**
     * Reader depth when this instance was created; reaching a shallower node ends process().
     */
    private final int baseDepth;
    private final int depth;
    
    private String text;
    /**
     * Name of the latest element seen, so readText can tell that a text node belongs to a "text"
     * element.
     */
    private String currentElement;
    
    private NcxTocParser(com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader,
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<String> entryPaths, String basePath, TocItem parent) {
        this.reader = reader;
        this.entryPaths = entryPaths;
        this.basePath = basePath;
        this.items = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TocItem>();
        this.text = null;
        this.currentElement = null;
        this.baseDepth = reader.getDepth();
        this.depth = parent == null ? 0 : parent.getDepth() + 1;
    }
    
    public static com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TocItem> parseToc(com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader,
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<String> entryPaths, String basePath) {
        return parseItems(reader, entryPaths, basePath, null);
    }
    
    private static com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<TocItem> parseItems(com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader,
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<String> entryPaths, String basePath, TocItem parent) {
        NcxTocParser parser = new NcxTocParser(reader, entryPaths, basePath, parent);
        parser.process();
        return parser.items;
    }
    
    // Drops the "#fragment" part of a content source.
    private static String normalizeSource(String source) {
        if (com.belvovio.parser.internal.c.a.ms.System.U.sB(source)) {
            return com.belvovio.parser.internal.c.a.ms.System.U.hdK;
        }
        int index = com.belvovio.parser.internal.c.a.ms.System.U.l(source, '#');
        // Only a '#' after the first character cuts the string. For example, "ch1.html#sec2" gives
        // "ch1.html", while "#sec2" is returned unchanged.
        return index > 0 ? com.belvovio.parser.internal.c.a.ms.System.U.v(source, 0, index) : source;
    }
    
    private TocItem lastItem() {
        return items.size() == 0 ? null : items.get_Item(items.size() - 1);
    }

    private void process() {
        // readElementName runs last, so on the text node after a text element the stored name is
        // still "text" and readText picks up the label. readContent then pairs that label with the
        // following content element.
        do {
            readNavPoint();
            readText();
            readContent();
            readElementName();
        } while (reader.read() && reader.getDepth() >= baseDepth);
    }
    
    public final void readNavPoint() {
        // node type 1 is an element
        if (reader.getNodeType() == 1 && "navPoint".equals(reader.getName()) && reader.getDepth() > baseDepth) {
            // A nested navPoint needs a parent entry, so one that appears before any content
            // element at this level is rejected.
            if (items.size() == 0) {
                throw new BelvoVioParserException("Invalid toc format");
            }
            items.e(parseItems(reader, entryPaths, basePath, lastItem()));
        }
    }
    
    public final void readText() {
        // node type 3 is a text node
        if ("text".equals(currentElement) && reader.getNodeType() == 3) {
            text = reader.getValue();
        }
    }
    
    public final void readContent() {
        if (reader.getNodeType() == 1 && "content".equals(reader.getName())) {
            String source = reader.getAttribute("src");
            // The value built by IO.k.bc from basePath and the fragment-free source is searched in
            // entryPaths; a result of -1 becomes a null page index.
            int idx = entryPaths.indexOfItem(com.belvovio.parser.internal.c.a.ms.System.IO.k.bc(basePath, normalizeSource(source)));
            items.addItem(new TocItem(depth, text, idx == -1 ? null : Integer.valueOf(idx)));
            // Clearing the label stops it from being reused by a later content element that has no
            // text of its own.
            text = null;
        }
    }
    
    public final void readElementName() {
        if (reader.getNodeType() == 1) {
            currentElement = reader.getName();
        }
    }
}
