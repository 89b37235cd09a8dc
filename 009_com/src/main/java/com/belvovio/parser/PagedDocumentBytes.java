package com.belvovio.parser;

import com.belvovio.parser.internal.output.E;
import com.belvovio.parser.internal.output.cH;
import com.belvovio.parser.internal.output.eT;
import com.belvovio.parser.internal.output.hj;
import com.belvovio.parser.internal.c.a.ms.System.D;
import com.belvovio.parser.internal.c.a.ms.System.L;
import com.belvovio.parser.internal.c.a.ms.System.x;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k;
import com.belvovio.parser.internal.c.a.ms.System.IO.i;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.IO.m;
import com.belvovio.parser.internal.c.a.ms.System.IO.n;
import com.belvovio.parser.internal.c.a.ms.System.IO.q;
import com.belvovio.parser.internal.c.a.ms.System.IO.r;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

/// <summary>
/// Represents a byte array storing a collection of plain-text pages.
/// 
/// The byte array was obtained by deserializing some binary document-like content into a compact in-memory form.
/// </summary>
final class PagedDocumentBytes {
    // The byte array.
    private final byte[] data;

    // Start and end offsets of the pages in the byte array, two entries per page; the last page has no end entry.
    private final k<Integer> pageOffsets;

    /**
     * Receives the callbacks made while the workbook loads and writes sheet text into an in-memory
     * buffer. It records page offsets on the owner as it goes.
     */
    private static final class ByteCollector implements cH, D {
        private final PagedDocumentBytes owner;
        private final boolean keepGoing;
        private final i buffer;
        private r writer;
        private boolean firstBlock;
        private boolean atLineStart;

        public ByteCollector(PagedDocumentBytes owner, boolean keepGoing) {
            if (owner == null)
                throw new IllegalArgumentException("owner");
            this.owner = owner;
            this.keepGoing = keepGoing;
            this.firstBlock = true;
            this.atLineStart = true;
            this.buffer = new i();
            this.writer = new n(buffer);
        }


        @Override
        protected void finalize() throws Throwable {
            try {
                dispose(false);
            } finally {
                super.finalize();
            }
        }

        @Override
        public final void dispose() {
            x.cr(this);
            dispose(true);
        }

        public final byte[] getBytes() {
            writer.flush();
            return buffer.toArray();
        }

        @Override
        public final boolean b(E cell) {
            writer.write(WorkbookLoader.getCellText(cell));
            // Returns the flag passed at construction: false on the first conversion attempt, true
            // on the retry.
            return keepGoing;
        }

        @Override
        public final boolean a(eT row) {
            return true;
        }

        /**
         * A space separates successive aV calls on one line. aW resets this, so a new line starts
         * without a space.
         */
        @Override
        public final boolean aV(int index) {
            if (!atLineStart) {
                writer.write(" ");
            }

            atLineStart = false;
            return true;
        }

        @Override
        public final boolean aW(int index) {
            atLineStart = true;
            writer.writeLine();
            return true;
        }

        @Override
        public final boolean g(hj sheet) {
            // Flushing first makes the buffer position include everything written, so the recorded
            // offsets are exact.
            writer.flush();

            // From the second sheet on, the previous page ends here, before the two line breaks,
            // so the separator belongs to no page. Offsets therefore run start, end, start, end,
            // ..., start.
            if (!firstBlock) {
                // sep off the previous page.
                recordPageOffset();
                writer.writeLine();
                writer.writeLine();
            }
            firstBlock = false;

            writer.flush();
            recordPageOffset();
            writer.write(sheet.getName());

            return true;
        }

        /// <summary>
        /// Records the current buffer position as a page boundary.
        /// </summary>
        private void recordPageOffset() {
            // Offsets are stored as int, so a buffer longer than Integer.MAX_VALUE bytes cannot be
            // paged.
            if (buffer.getPosition() > Integer.MAX_VALUE)
                throw new UnsupportedOperationException();
            owner.pageOffsets.addItem((int) buffer.getPosition());
        }

        private void dispose(boolean disposing) {
            if (disposing && writer != null) {
                writer.flush();
                writer.close();
                writer = null;
            }
        }
    }

    /// <summary>
    /// Instantiates a new instance of this class.
    /// 
    /// Each worksheet is rendered on a separate page in result byte array.
    /// There is no cancellation support.
    /// </summary>
    /// <param name="document">The document stream.</param>
    public PagedDocumentBytes(l document, FileType documentType, LoadOptions loadOptions) {
        if (document == null) throw new IllegalArgumentException("document");

        this.pageOffsets = new k<Integer>();

        byte[] bytes;

        try {
            boolean useMemTable = false;
            bytes = convertToBytes(document, documentType, loadOptions, useMemTable);
        } catch (java.lang.NullPointerException e) {
            this.pageOffsets.clear();
            boolean useMemTable = true;
            bytes = convertToBytes(document, documentType, loadOptions, useMemTable);
        }

        this.data = bytes;
    }

    /// <summary>
    /// Gets the number of pages.
    /// 
    /// Each worksheet is rendered on a separate page.
    /// </summary>
    public final int getPageCount() {
        // N pages record 2N - 1 offsets. For example, 3 sheets give 5 offsets and (5 + 1) / 2 = 3
        // pages, and no offsets give 0.
        return (this.pageOffsets.size() + 1) / 2;
    }

    /// <summary>
    /// Creates a stream for reading a text from the specified <b>pageIndex</b>.
    /// 
    /// Each worksheet is rendered on a separate page.
    /// </summary>
    /// <param name="pageIndex">Index of the page. Specify an empty value for all pages in a single stream.</param>
    /// <exception cref="IllegalArgumentException">The specified <b>pageIndex</b> does not exist in this instance.</exception>
    public final q openPage(L<Integer> pageIndex) {
        // This check comes before the index check, so an empty document returns null even for an
        // out-of-range index.
        if (this.pageOffsets.size() == 0)
            return null;

        if (pageIndex.hasValue() && (pageIndex.getValue() < 0 || pageIndex.getValue() >= getPageCount()))
            throw new IllegalArgumentException("pageIndex");

        if (!pageIndex.hasValue())
            return new m(new i(this.data));

        int i = pageIndex.getValue() * 2;
        int start = this.pageOffsets.get_Item(i);
        // The last page has no end offset and runs to the end of the data. Each page starts with
        // its sheet name.
        int end = i + 1 == this.pageOffsets.size() ? this.data.length : this.pageOffsets.get_Item(i + 1);
        i stream = new i(this.data, start, end - start);
        return new m(stream);
    }

    private byte[] convertToBytes(l document, FileType documentType, LoadOptions loadOptions, boolean useMemTable) {
        ByteCollector collector = new ByteCollector(this, useMemTable);
        try {
            WorkbookLoader.loadInto(collector, document, documentType, loadOptions);
            return collector.getBytes();
        } finally {
            // The collector is disposed even when loading fails, which flushes and closes its
            // writer.
            if (collector != null)
                collector.dispose();
        }
    }
}
