/*
 * Converts a whole document stream to Markdown-like text by replaying the parsed document into
 * MarkdownTextWriter. DocumentReader.parse drives the writer's callbacks: run text is written as
 * given, list items get indentation and '* ' or a number, and ends of blocks, items and lists get
 * writeLine calls. listStack keeps one entry per open list, pushed when a list starts and popped
 * when it ends. The output stream is rewound and wrapped only after the writer has been disposed.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.D;
import com.belvovio.parser.internal.c.a.ms.System.Globalization.b;
import com.belvovio.parser.internal.c.a.ms.System.H;
import com.belvovio.parser.internal.c.a.ms.System.IO.i;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.IO.m;
import com.belvovio.parser.internal.c.a.ms.System.IO.n;
import com.belvovio.parser.internal.c.a.ms.System.IO.q;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.x;
import com.belvovio.parser.internal.runtime.lang.c;

class MarkdownStreamConverter {
    public static q convert(l documentStream) {
        l output = new i();
        MarkdownTextWriter writer = new MarkdownTextWriter(new StreamWrapper(output, true));
        try {
            // Parsing starts from the beginning, whatever position the caller left the stream at.
            documentStream.setPosition(0L);
            DocumentReader.parse(documentStream, writer);
        }
        finally {
            // dispose(true) calls flush on the inner writer. This has to happen before output is
            // rewound and wrapped, so that everything written is in it.
            if (writer != null) {
                writer.dispose();
            }
        }
        // Rewound so the caller reads the result from its start.
        output.setPosition(0L);
        return new m(output);
    }

    private static final class MarkdownTextWriter extends XmlWriter implements D {
        private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m<Integer> listStack;
        private n writer;

        public MarkdownTextWriter(l stream) {
            this.writer = new n(stream);
            this.listStack = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m<Integer>();
        }

        @Override
        protected void finalize() throws Throwable {
            try {
                // dispose(false) does no work, because only the disposing branch releases the
                // writer.
                this.dispose(false);
            }
            finally {
                super.finalize();
            }
        }

        @Override
        public final void dispose() {
            x.cr(this);
            this.dispose(true);
        }

        private void dispose(boolean disposing) {
            if (disposing && this.writer != null) {
                this.writer.flush();
                this.writer.dispose();
                // Clearing the field makes a second dispose call skip the flush.
                this.writer = null;
            }
        }

        @Override
        protected void onElementEnd() {
            if (c.l(super.getElement(0), ListItemElement.class)) {
                this.writer.writeLine();
            }
            if (c.l(super.getElement(0), BlockElement.class)) {
                this.writer.writeLine();
            }
            // A block gets a second writeLine when depth is 1 or getElement(1) is not a
            // ListItemElement, as tested by c.l. A block inside a list item therefore ends with
            // one writeLine, and the item adds its own.
            if (c.l(super.getElement(0), BlockElement.class) && (this.getDepth() == 1 || !c.l(super.getElement(1), ListItemElement.class))) {
                this.writer.writeLine();
            }
            if (c.l(super.getElement(0), ListElement.class)) {
                // This pop balances the push in onListStart, keeping listStack's size equal to the
                // number of open lists, which onListItemStart indents by.
                this.listStack.pop();
            }
            if (c.l(super.getElement(0), ListElement.class) && (this.getDepth() == 1 || !c.l(super.getElement(1), ListElement.class))) {
                this.writer.writeLine();
            }
        }

        @Override
        protected void onListStart(ListElement listElement) {
            // -1 marks a bulleted list; 0 starts the numbering of an ordered list.
            this.listStack.push(listElement.getListKind() == 1 ? 0 : -1);
        }

        @Override
        protected void onListItemStart(ListItemElement listItem) {
            // Four spaces for each open list beyond the first; with two lists open the item gets
            // four spaces.
            this.writer.write(U.h(' ', 4 * (this.listStack.size() - 1)));
            // Ordered entries are pre-incremented before being written and then pushed back, so an
            // ordered list's first item is 1 and its second is 2. A -1 entry is pushed back
            // unchanged for bullets.
            int itemNumber = this.listStack.pop();
            if (itemNumber == -1) {
                this.writer.write("* ");
            } else {
                this.writer.write(U.T(H.a(++itemNumber, b.cWb()), ". "));
            }
            this.listStack.push(itemNumber);
        }

        @Override
        protected void onTextRun(FontDescriptor descriptor, String run) {
            this.writer.write(run);
        }
    }
}
