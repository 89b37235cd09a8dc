/*
 * Stores a long array of items as fixed-size pages that a buffer swapper from BufferSwapperFactory
 * manages, and the typed subclasses index into those pages one item at a time. The constructor
 * sizes pages from the cache settings' maximum buffer size and the item size, creates the Page2
 * objects and hands them to the store along with the default value. Range operations (copy, read,
 * write) cut both sides into segments that never cross a page boundary. SegmentPairIterator pairs
 * those segments into equally long pieces, and each pair is copied under the two segments' locks.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.bundled.lib.core.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.bundled.lib.core.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.bundled.lib.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.bundled.lib.core.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.bufferswap.BufferSwapperBase;
import com.belvovio.parser.internal.c.a.i.t.bufferswap.BufferSwapperFactory;
import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.segments.BufferHolder;
import com.belvovio.parser.internal.c.a.i.t.segments.ReadOrDefaultSegment;
import com.belvovio.parser.internal.c.a.i.t.segments.ReadSegment;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.c.a.i.t.segments.SegmentPair;
import com.belvovio.parser.internal.c.a.i.t.segments.ValueSegment;
import com.belvovio.parser.internal.bundled.lib.core.toolkit.sizes.TypeSizes;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class PagedArray<T> implements Disposable {
    /**
     * Shared with the subclasses and the segment classes, which fetch pages, flush them and read
     * the default value through it.
     */
    public final BufferSwapperBase store;
    /**
     * Items per page; fixed at construction, so setLength only changes how many pages exist.
     */
    public final int pageSize;

    /**
     * Replaced, not resized, by setLength, which then hands the new array to the store.
     */
    private Page2[] pages;

    /**
     * Logical item count used by checkIndex; it can be less than pages times pageSize because the
     * last page may be only partly used.
     */
    private long length;

    public PagedArray(long arraySize, CacheSettings settings, Class<?> componentType, Object defaultValue) {
        if (arraySize < 0) {
            throw new ArgumentOutOfRangeException2("arraySize", "array size is less than zero.");
        }

        if (settings == null) {
            settings = CacheSettings.getDefault();
        }

        int itemSize = TypeSizes.sizeOf(componentType);
        if (settings.getMaxBufferSize() < itemSize) {
            throw new ArgumentOutOfRangeException2("MaxBufferSize", "Maximum buffer size is less than item size.");
        }

        length = arraySize;
        // Items per page is the buffer size divided by the item size, rounded down, then capped at
        // the array length: a 4096-byte buffer with 8-byte items gives 512, but an array of 300
        // items gets pageSize 300 and a single page.
        int itemsInPage = settings.getMaxBufferSize() / itemSize;
        // The length > 0 test keeps an empty array's page size at full buffer capacity, so later
        // divisions by pageSize, as in split and setLength, have a nonzero divisor.
        if (itemsInPage > length && length > 0) {
            itemsInPage = (int) length;
        }
        this.pageSize = itemsInPage;

        int pageCount = 0;
        // Rounds up: 300 items at 125 per page give 2 + sign(50) = 3 pages. An empty array keeps
        // the full page size and gets no pages.
        if (pageSize > 0) {
            pageCount = (int) (arraySize / pageSize + MathHelper.sign(arraySize % pageSize));
        }

        pages = new Page2[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pages[i] = new Page2();
        }

        // The store receives this same pages array, so the store and the accessors refer to the
        // same Page2 objects.
        store = BufferSwapperFactory.create(componentType, settings, pages, pageSize);
        // The default value lives in the store; getDefaultValue and the typed getters read it back
        // from there.
        store.setValue(defaultValue);

    }

    public final long getLength() {
        return length;
    }

    public final Object getDefaultValue() {
        return store.getValue();
    }

    @Override
    public final void dispose() {
        // The store is disposed before the page data is dropped; afterwards each page's data is
        // null.
        store.dispose();

        for (Page2 page : pages) {
            page.setData(null);
        }
    }

    // Splits a flat item index into its page number and the offset inside that page.
    final void split(long index, int[] pageId, int[] itemId) {
        // Results go out through one-element arrays that act as out parameters; SegmentIterator
        // uses this to find where a range starts.
        pageId[0] = (int) (index / pageSize);
        itemId[0] = (int) (index % pageSize);
    }

    /**
     * Only the page count follows the new length; pageSize stays as built, so growing adds pages
     * rather than enlarging them. With pageSize 125, a length of 260 needs 2 + sign(10) = 3 pages.
     */
    public final void setLength(long newLength) {
        // Length is updated even when the page count stays the same, which is what lets checkIndex
        // accept the new range.
        length = newLength;

        long newPageCount = newLength / pageSize + MathHelper.sign(newLength % pageSize);
        if (newPageCount == pages.length) {
            return;
        }

        int oldPageCount = pages.length;
        // Arrays.copyOf keeps the existing Page2 objects with their data, and either drops
        // trailing pages or pads with nulls that the loop below replaces.
        pages = Arrays.copyOf(pages, (int) newPageCount);

        for (int i = oldPageCount; i < newPageCount; i++) {
            pages[i] = new Page2();
        }
        // Because pages is now a different array object, the store is handed the new one.
        store.setBuffers(pages);
    }

    void checkIndex(long index) {
        // Checks against the logical length, not the page capacity, so slots in the unused tail of
        // the last page are out of range.
        if (index < 0 || index >= length) {
            throw new ArgumentOutOfRangeException2("itemIndex", "item index is out of range.");
        }
    }

    /**
     * The source side is enumerated with lazy segments, which read a page lacking data as a
     * cleared scratch buffer. The destination side uses ReadSegment, which calls flushBuffer on
     * each page before handing back its data. Up to count items are paired off, and copying stops
     * when either side runs out.
     */
    public static void copy(PagedArray<?> source, long sourceIndex, PagedArray<?> destination, long dstIndex, long count) {
        IEnumerable<Segment> getSegments = source.segments(sourceIndex, count, true);
        IEnumerable<Segment> putSegments = destination.segments(dstIndex, count, false);
        copySegments(getSegments, putSegments);
    }

    /**
     * Here the array's own range is the first side of each pair, read with lazy segments, and the
     * caller's object is the second side, the same roles that copy gives its source and
     * destination arrays.
     */
    public final void write(long offset, Object value, long srcoffset, long count) {
        copySegments(segments(offset, count, true), singleSegment(value, srcoffset, count));
    }

    /**
     * Roles are the reverse of write: the caller's object is the first side, and the array's
     * range, fetched through flushBuffer, is the second.
     */
    public final void read(long offset, Object value, long dstoffset, long count) {
        copySegments(singleSegment(value, dstoffset, count), segments(offset, count, false));
    }

    /**
     * canReadBufferLazy picks the segment kind: true gives ReadOrDefaultSegment, false gives
     * ReadSegment. No page is touched until the result is walked.
     */
    public final IEnumerable<Segment> segments(long offset, long count, boolean canReadBufferLazy) {
        return new SegmentIterator(this, offset, count, canReadBufferLazy);
    }

    private static void copySegments(IEnumerable<Segment> source, IEnumerable<Segment> destination) {
        // The pair iterator is its own enumerator, so this is the same object that hasNext and
        // next act on.
        Iterator iterator = new SegmentPairIterator(source, destination).getGenericEnumerator();
        try {
            while (iterator.hasNext()) {
                SegmentPair entry = (SegmentPair) iterator.next();
                // The locks are the objects each segment's getValue returns, taken first side then
                // second: for array segments the Page2 fetched from the store, for a ValueSegment
                // the caller's object.
                synchronized (entry.first.getValue()) {
                    synchronized (entry.second.getValue()) {
                        // On any array side a pair lies within one page, so the count here is at
                        // most pageSize.
                        NetArray.copyObjectRange(entry.first.read(), (int) entry.first.offset,
                                entry.second.read(), (int) entry.second.offset, (int) entry.count);
                    }
                }
            }
        } finally {
            // Runs even when a copy throws, so both underlying enumerators are disposed.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static IEnumerable<Segment> singleSegment(Object value, long offset, long length) {
        // Wraps the caller's object as a one-element sequence; the pair iterator then slices it to
        // match the page-sized pieces on the other side.
        ItemList<Segment> result = new ItemList<>();
        result.add(new ValueSegment(value, offset, length));
        return result;
    }

    /**
     * Merges two segment sequences whose pieces have different lengths into pairs of equal length;
     * each side is consumed independently and cut with limit and advance.
     */
    private static class SegmentPairIterator implements IEnumerable<SegmentPair>, GenericEnumerator {
        private final GenericEnumerator<Segment> sourceEnumerator;
        private final GenericEnumerator<Segment> destinationEnumerator;
        /**
         * Null only until the first hasNext; after that it holds the last pair built, and being
         * non-null also marks that the first pieces were fetched.
         */
        private SegmentPair current;

        public SegmentPairIterator(IEnumerable<Segment> source, IEnumerable<Segment> destination) {
            this.sourceEnumerator = source.getGenericEnumerator();
            this.destinationEnumerator = destination.getGenericEnumerator();
        }

        /**
         * The unconsumed remainder of each side's current piece.
         */
        private Segment curA, curB;

        // Moves to the next pair of equally long pieces; next() returns the pair found here.
        @Override
        public final boolean hasNext() {
            if (current == null) {
                if (!sourceEnumerator.hasNext() || !destinationEnumerator.hasNext()) {
                    finished = true;
                    return false;
                }
                curA = sourceEnumerator.next();
                curB = destinationEnumerator.next();
            }

            if (curA == null || curB == null) {
                finished = true;
                return false;
            }

            // Example: source pieces of 100 and 50 against one destination piece of 150. The first
            // call pairs 100 with the first 100 of 150, leaving curA empty and curB 50 long. The
            // second call fetches the 50-item source piece and pairs 50 with 50. The third finds
            // no more source pieces and ends.
            if (curA.length <= 0) {
                if (!sourceEnumerator.hasNext()) {
                    curA = null;
                    finished = true;
                    return false;
                } else {
                    curA = sourceEnumerator.next();
                }
            }

            if (curB.length <= 0) {
                if (!destinationEnumerator.hasNext()) {
                    curB = null;
                    finished = true;
                    return false;
                } else {
                    curB = destinationEnumerator.next();
                }
            }

            // The shorter piece sets the pair length; the longer one keeps its tail for the next
            // call.
            long min = MathHelper.min(curA.length, curB.length);
            current = new SegmentPair(curA.limit(min), curB.limit(min), min);
            curA = curA.advance(min);
            curB = curB.advance(min);

            return true;
        }

        /**
         * Set once either side runs out; getCurrent then throws.
         */
        private boolean finished = false;

        public final SegmentPair getCurrent() {
            if (finished) {
                throw new NoSuchElementException();
            }
            return current;
        }

        @Override
        public GenericEnumerator<SegmentPair> getGenericEnumerator() {
            return this;
        }

        @Override
        public final void dispose() {
            sourceEnumerator.dispose();
            destinationEnumerator.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Cursor getNonGenericEnumerator() {
            return getGenericEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getGenericEnumerator();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Walks a range of the array page by page, producing one segment per page it touches; reset
     * rewinds it, since getGenericEnumerator returns this same object.
     */
    private static class SegmentIterator implements IEnumerable<Segment>, GenericEnumerator
    {
        /**
         * The page and offset where the range begins, computed once by split in the constructor.
         */
        private int startPage = 0, startOffset = 0;
        private final long count;
        /**
         * Holds canReadBufferLazy; true selects ReadOrDefaultSegment.
         */
        private final boolean write;
        /**
         * One holder per iterator, so every segment it creates shares one scratch buffer for pages
         * without data.
         */
        private final BufferHolder holder;

        public SegmentIterator(PagedArray<?> array, long index, long count, boolean write) {
            int[] pgStart = {startPage};
            int[] posStart = {startOffset};
            array.split(index, pgStart, posStart);
            startPage = pgStart[0];
            startOffset = posStart[0];

            this.count = count;
            this.write = write;
            this.holder = new BufferHolder(array);
            // Sets remaining, pageIndex and pageOffset to the start so that hasNext can be called
            // right away.
            reset();
        }

        private Segment current;
        private long remaining;
        private int pageIndex;
        private int pageOffset;

        public final Segment getCurrent() {
            if (current == null) {
                throw new NoSuchElementException();
            }
            return current;
        }

        @Override
        public final GenericEnumerator<Segment> getGenericEnumerator() {
            return this;
        }

        // Moves to the part of the range that lies in the next page; next() returns it.
        @Override
        public final boolean hasNext() {
            if (remaining <= 0) {
                current = null;
                return false;
            }

            // Each piece ends at the page boundary or at the end of the range. With pageSize 125,
            // start index 300 and count 100, split gives page 2, offset 50, so the pieces are 75
            // items on page 2 from offset 50, then 25 on page 3 from offset 0.
            long length = (int) MathHelper.min(remaining, (long) holder.array.pageSize - pageOffset);
            if (write) {
                current = new ReadOrDefaultSegment(holder, pageIndex, pageOffset, length);
            } else {
                current = new ReadSegment(holder, pageIndex, pageOffset, length);
            }

            pageIndex++;
            // Only the first piece can start inside a page.
            pageOffset = 0;
            remaining -= length;

            return true;
        }

        /**
         * Rewinds to the start computed in the constructor, so the range can be walked again.
         */
        public final void reset() {
            remaining = count;
            pageIndex = startPage;
            pageOffset = startOffset;
            current = null;
        }

        @Override
        public final void dispose() {

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Cursor getNonGenericEnumerator() {
            return getGenericEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getGenericEnumerator();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }
}
