/*
 * Lazily yields barcode areas found in page images, one page at a time. Collection checks the
 * optional page index and hands out a new BarcodeEnumerator on each iterator call. The enumerator
 * walks page indices with an IntRangeCursor, reads each page's barcodes once into a queue through
 * readBarcodes, and dequeues one area per hasNext call. hasNext must come before next, because
 * next only returns the area that hasNext stored. After dispose the cursor is null, and hasNext
 * and getCurrentArea throw ObjectDisposedException.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageBarcodeArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.exceptions.System.ObjectDisposedException;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeReader;
import com.belvovio.parser.internal.core.runtime.barcode.barcoderecognition.BarcodeResult;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Queue;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.IEnumerator;
import com.belvovio.parser.internal.core.runtime.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.options.PageAreaOptions;

class BarcodeEnumerator implements Enumerator {
    public static final class Collection implements Enumerable<PageBarcodeArea> {
        private final PageCache previewCache;
        /**
         * Filled from the constructor's pageIndex through copyTo, and passed to every enumerator
         * that iterator creates; an empty value means all pages.
         */
        private final Nullable<Integer> pageIndexCopy = new Nullable<Integer>();
        private final PageAreaOptions options;

        public Collection(PageCache previewCache, Nullable<Integer> pageIndex, PageAreaOptions options) {
            if (previewCache == null) {
                throw new IllegalArgumentException("previewCache");
            }
            // With a page count of 5, a page index of -1 or 5 is rejected, while 0 to 4 are
            // accepted.
            if (pageIndex.hasValue() && (pageIndex.getValue() < 0 || pageIndex.getValue() >= previewCache.getPageCount())) {
                throw new IllegalArgumentException();
            }

            this.previewCache = previewCache;
            pageIndex.copyTo(this.pageIndexCopy);
            this.options = options;
        }

        @Override
        public final Enumerator<PageBarcodeArea> iterator() {
            // Each call starts a new enumerator before the first page, so separate iterations
            // never share a position or a queue.
            return new BarcodeEnumerator(previewCache, pageIndexCopy, options);
        }

        public final IEnumerator iterator_Rename_Namesake() {
            return this.iterator();
        }
    }

    private PageCache previewCache;
    private PageAreaOptions options;
    /**
     * Holds the current page index; it is set to null by dispose, and that null is what the public
     * methods test to detect disposal.
     */
    private IntRangeCursor cursor;

    /**
     * Barcode areas of the current page that have not been returned yet; null means the current
     * page has not been read yet.
     */
    private Queue<PageBarcodeArea> pending;
    private PageBarcodeArea currentArea;

    public BarcodeEnumerator(PageCache previewCache, Nullable<Integer> pageIndex, PageAreaOptions options) {
        if (previewCache == null) {
            throw new IllegalArgumentException("previewCache");
        }
        if (pageIndex.hasValue() && (pageIndex.getValue() < 0 || pageIndex.getValue() >= previewCache.getPageCount())) {
            throw new IllegalArgumentException();
        }

        this.previewCache = previewCache;
        this.options = options;
        // A page index of 3 gives the range 3..3, and no index gives 0..pageCount-1; with a page
        // count of 0 that range is 0..-1, which IntRangeCursor rejects with
        // IllegalArgumentException.
        this.cursor = pageIndex.hasValue()
                ? new IntRangeCursor(pageIndex.getValue(), pageIndex.getValue())
                : new IntRangeCursor(0, previewCache.getPageCount() - 1);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns the area stored by the last successful hasNext, or null if hasNext has not yet
     * returned true.
     */
    public final PageBarcodeArea getCurrentArea() {
        if (this.cursor == null) {
            throw new ObjectDisposedException("BarcodeEnumerator");
        }

        return this.currentArea;
    }

    @Override
    public final void dispose() {
        this.dispose(true);
        // Runs only after the cursor has been released, so the finalizer never runs for an object
        // that is already disposed.
        GC.suppressFinalize(this);
    }

    @Override
    public final boolean hasNext() {
        if (this.cursor == null) {
            throw new ObjectDisposedException("BarcodeEnumerator");
        }

        // On the first call the cursor is still empty, and moveNext places it on the first page of
        // the range.
        if (!this.cursor.getCurrent().hasValue()) {
            if (!this.cursor.moveNext()) {
                return false;
            }
        }

        if (this.pending == null) {
            // Each page's image is decoded only once, on the first hasNext call that reaches that
            // page.
            this.pending = new Queue<PageBarcodeArea>(this.readBarcodes(this.cursor.getCurrent().getValue()));
        }

        if (this.pending.size() > 0) {
            this.currentArea = this.pending.dequeue();
            return true;
        } else if (this.cursor.moveNext()) {
            this.pending = null;
            return this.hasNext();
        }

        // After the last page is used up, pending stays an empty queue and moveNext keeps failing,
        // so every later call also returns false.
        return false;
    }

    /**
     * Decodes the page image to get its pixel size for the Page, then scans the same bytes with
     * BarcodeReader. It keeps only the areas that pass the options filter, in the order the reader
     * reports them. Any exception is rethrown wrapped in a RuntimeException.
     */
    private ItemList<PageBarcodeArea> readBarcodes(int pageIndex) {
        ItemList<PageBarcodeArea> barcodes = new GenericList<PageBarcodeArea>();

        try {
            BinaryStream stream = this.previewCache.getPageStream(pageIndex);
            try {
                Bitmap bitmap = null;
                try {
                    bitmap = new Bitmap(stream);
                    Page page = new Page(pageIndex, new Size(bitmap.getWidth(), bitmap.getHeight()));
                    // Building the Bitmap consumed the stream, so it is rewound so that the reader
                    // sees the whole image.
                    stream.setPosition(0L);

                    BarcodeReader reader = new BarcodeReader(StreamConverter.toInputStream(stream));

                    try {
                        for (BarcodeResult barcodeResult : reader.readBarcodes()) {
                            // Every coordinate and dimension is divided by the cache's scale
                            // factor; with a factor of 2, a box at x=200 with width 100 becomes
                            // x=100 with width 50. The Page size keeps the bitmap's pixel size as
                            // it is.
                            Rectangle barcodeRect = new Rectangle(
                                    new Point(
                                            barcodeResult.getRegion().getBoundingBox().getX() / this.previewCache.getScaleFactor(),
                                            barcodeResult.getRegion().getBoundingBox().getY() / this.previewCache.getScaleFactor()),
                                    new Size(
                                            barcodeResult.getRegion().getBoundingBox().getWidth() / this.previewCache.getScaleFactor(),
                                            barcodeResult.getRegion().getBoundingBox().getHeight() / this.previewCache.getScaleFactor()));

                            // Areas outside the requested page area in options are dropped here.
                            if (ParserUtils.intersectsArea(barcodeRect, this.options)) {
                                barcodes.addItem(new PageBarcodeArea(barcodeResult.getText(), barcodeResult.getCodeTypeName(), page, barcodeRect));
                            }
                        }
                    } finally {
                        if (reader != null) {
                            reader.dispose();
                        }
                    }
                } finally {
                    if (bitmap != null) {
                        bitmap.dispose();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } catch (Exception e) {
             // Checked exceptions are wrapped so that hasNext does not need to declare them.
             throw new RuntimeException(e);
        }

        return barcodes;
    }

    /**
     * Only an explicit dispose releases the cursor; the finalizer path passes false and does
     * nothing.
     */
    private void dispose(boolean disposing) {
        if (disposing && this.cursor != null) {
            this.cursor.dispose();
            this.cursor = null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return this.getCurrentArea();
    }
}
