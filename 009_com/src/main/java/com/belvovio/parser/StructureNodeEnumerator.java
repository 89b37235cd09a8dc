/*
 * Parses a document once, at construction, into a flat list of ContentToken nodes and then hands
 * them out one per getContent call. StructureNodeBuilder receives the parse callbacks. Each
 * element start adds a token named after its type, such as section, p, li, td or br, with metadata
 * such as style, url or cell position, and each end adds a closing token. tagStack mirrors the
 * open elements so each end knows which name to close. getContent walks the list with a lazily
 * created iterator and returns null once it is exhausted, and reset makes the next call start at
 * the first node again.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.g;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.s;

final class StructureNodeEnumerator implements ResettableResource {
    private final StructureNodeBuilder nodeBuilder;
    private g<ContentToken> iterator;

    public StructureNodeEnumerator(l documentStream) {
        // A null stream is rejected with the message "document" before any parsing.
        if (documentStream == null) {
            throw new IllegalArgumentException("document");
        }
        this.nodeBuilder = new StructureNodeBuilder();
        // Rewinding lets parsing start at the beginning. All parsing happens here, so getContent
        // only reads the finished list.
        documentStream.setPosition(0L);
        DocumentReader.parse(documentStream, this.nodeBuilder);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // dispose(false) does no work; only an explicit dispose releases the iterator.
            this.dispose(false);
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public final void dispose() {
        this.dispose(true);
    }

    private void dispose(boolean disposing) {
        if (disposing && this.iterator != null) {
            // Once the iterator is cleared, a later getContent starts a new one from the first
            // node.
            this.iterator.dispose();
            this.iterator = null;
        }
    }

    @Override
    public final ContentToken getContent() {
        if (this.iterator == null) {
            // Created on first use, and again after reset or dispose.
            this.iterator = this.nodeBuilder.getNodes().iterator();
        }
        return this.iterator.hasNext() ? this.iterator.next() : null;
    }

    @Override
    public final void reset() {
        // The node list is kept, so starting over needs no reparse.
        this.iterator = null;
    }

    private static final class StructureNodeBuilder extends XmlWriter {
        private final k<ContentToken> nodes = new k<ContentToken>();
        /**
         * Names of open elements. One entry is pushed for every element start, td pushes an extra
         * "p", and entries are popped on element ends.
         */
        private final m<String> tagStack = new m<String>();

        public StructureNodeBuilder() {
        }

        public final i<ContentToken> getNodes() {
            return this.nodes;
        }

        @Override
        protected void onElementStart(EventSender sender) {
            // tokenType is set to 1 only for br; it decides the kind stored in the start token
            // below.
            int tokenType = 0;
            String tokenName = null;
            i tokenData = null;
            switch (sender.getElementType()) {
                case 0: {
                    tokenName = "document";
                    break;
                }
                case 1: {
                    tokenName = "section";
                    break;
                }
                case 2: {
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "name", ((TitledElement)sender).getName());
                    tokenName = "section";
                    break;
                }
                case 3: {
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "style", U.sG(s.toString(ParagraphStyle.class, ((BlockElement)sender).getStyle())));
                    tokenName = "p";
                    break;
                }
                case 4: {
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "url", ((StartLink)sender).getLink());
                    tokenName = "hyperlink";
                    break;
                }
                case 5: {
                    tokenName = ((ListElement)sender).getListKind() == 1 ? "ol" : "ul";
                    break;
                }
                case 6: {
                    tokenName = "li";
                    break;
                }
                case 7: {
                    tokenName = "table";
                    break;
                }
                case 8: {
                    tokenName = "tr";
                    break;
                }
                case 9: {
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "rowIndex", ((CellPosition)sender).getRow());
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "columnIndex", ((CellPosition)sender).getColumn());
                    tokenName = "td";
                    break;
                }
                case 11: {
                    tokenData = MetadataHelper.addMetadataItem(tokenData, "style", U.sG(((TagElement)sender).getStyleName()));
                    tokenName = "section";
                    break;
                }
                case 12: {
                    tokenName = "section";
                    break;
                }
                case 13: {
                    tokenType = 1;
                    tokenName = "br";
                    break;
                }
            }
            // A paragraph directly inside a list item is not emitted as a separate node.
            if (this.tagStack.size() > 0 && "li".equals(this.tagStack.peek()) && "p".equals(tokenName)) {
                // "" is pushed in place of "p" so that the matching end callback still has an
                // entry to pop.
                this.tagStack.push("");
            } else {
                this.tagStack.push(tokenName);
                // The stored kind is 0 for br and 1 for every other element start. End tokens use
                // 2 and text runs use 0.
                this.nodes.addItem(new ContentToken(tokenType != 0 ? 0 : 1, tokenName, null, tokenData));
            }
            // Every table cell gets an implicit paragraph, so cell text always sits inside a p
            // node.
            if ("td".equals(tokenName)) {
                this.tagStack.push("p");
                this.nodes.addItem(new ContentToken(1, "p"));
            }
            super.onElementStart(sender);
        }

        @Override
        protected void onElementEnd() {
            // Entries pushed as "" are tested with U.sB before an end token is added for them.
            String tokenName = this.tagStack.pop();
            if (!U.sB(tokenName)) {
                this.nodes.addItem(new ContentToken(2, tokenName));
            }
            // A td start pushed two entries but gets one end callback, so closing its implicit "p"
            // also closes the td. A real p inside the cell finds "p", not "td", beneath it and
            // closes only itself.
            if ("p".equals(tokenName) && this.tagStack.size() > 0 && "td".equals(this.tagStack.peek())) {
                tokenName = this.tagStack.pop();
                this.nodes.addItem(new ContentToken(2, tokenName));
            }
            super.onElementEnd();
        }

        @Override
        protected void onTextRun(FontDescriptor descriptor, String run) {
            // Every run becomes a token of kind 0 named "run" that carries its text and its bold
            // and italic flags.
            i tokenData = MetadataHelper.addMetadataItem(null, "isBold", descriptor.getStyle().isBold());
            tokenData = MetadataHelper.addMetadataItem(tokenData, "isItalic", descriptor.getStyle().isItalic());
            this.nodes.addItem(new ContentToken(0, "run", run, tokenData));
            super.onTextRun(descriptor, run);
        }
    }
}
