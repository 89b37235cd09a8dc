/*
 * Caches pixel data in tiles keyed by a region and tracks, per row, which parts of each tile have
 * been filled. The region comes from resolveRegion: the first of a fixed list of frames that lies
 * wholly inside the source's bounds, or else those bounds. writeRegion, writeIntBuffer,
 * writeLongBuffer and writeByteBuffer copy caller data into a tile, creating it if needed, and
 * record the filled area. writeIntPixels, writeLongPixels and writeBytePixels copy filled areas
 * back out of an existing tile into the caller's array, leaving other elements untouched. Int,
 * long and bit-packed byte tiles share one list.
 */
package com.belvovio.parser.internal.brush;

import com.belvovio.parser.internal.graphics.BoundsProvider;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.core.imaging.graphics.impl.containers.ObjectList;
import com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata.ImageData2;
import com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata.ImageDataUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.core.imaging.graphics.impl.storage.ArrayStorage;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;

import java.util.Arrays;
import java.util.Iterator;

public class RegionCache {
    /**
     * Asked for its bounds on each resolveRegion call, so the chosen region follows the source's
     * current bounds.
     */
    private final BoundsProvider source;
    /**
     * Each entry is one tile; lookups scan it in order and match on exact bounds, plus pixel
     * format for packed tiles.
     */
    private final ItemList<RegionTracker> regions;
    /**
     * Candidate regions, checked in order by resolveRegion.
     */
    private Rectangle2[] frames;
    /**
     * When true, a buffer write is skipped whole if the tile already has filled parts overlapping
     * the target rectangle.
     */
    private boolean dirty;

    public RegionCache(BoundsProvider source) {
        this.source = source;
        this.regions = new ItemList<RegionTracker>();
        Image2 img = TypeHelper.CastTo(source, Image2.class);
        boolean success = false;

        if (img != null) {
            // Succeeds only when the image yields image data with positive width and height; that
            // full image rectangle then becomes the only frame.
            success = tryInitFromSource(img);
        }

        if (!success) {
            // Otherwise the bounds of a new HatchBrush, PatternBrush and SolidBrush are the
            // candidates, tried in that order.
            frames = new Rectangle2[3];
            frames[0] = new HatchBrush().getBounds();
            frames[1] = new PatternBrush().getBounds();
            frames[2] = new SolidBrush().getBounds();
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void writeIntPixels(Rectangle2 bounds, int[] bits) {
        // Copies the tile's filled pixels into bits; with create false, nothing is copied when no
        // tile exists yet for the current region.
        IntTile tile = findIntTile(resolveRegion(), false);
        if (tile != null) {
            tile.copyInts(bounds, bits);
        }
    }

    public void writeLongPixels(Rectangle2 bounds, long[] bits) {
        LongTile tile = findLongTile(resolveRegion(), false);
        if (tile != null) {
            tile.writeLongs(bounds, bits);
        }
    }

    public void writeBytePixels(byte[] bits, Rectangle2 bounds, RawDataSettings pixelData) {
        PackedTile tile = findByteTile(resolveRegion(), pixelData, false);
        if (tile != null) {
            tile.writePacked(bits, bounds, pixelData);
        }
    }

    public final void writeRegion(Rectangle2 bounds, IntBuffer bits) {
        IntTile tile = findIntTile(resolveRegion(), true);
        // Copies when nothing filled overlaps bounds, or always when dirty is false; with dirty
        // set, any overlap skips the whole write, including its unfilled parts.
        if (!tile.intersects(bounds) || !this.dirty) {
            tile.writeRegion(bounds, bits);
        }
    }

    public final void writeIntBuffer(Rectangle2 bounds, int[] bits) {
        IntTile tile = findIntTile(resolveRegion(), true);
        if (!tile.intersects(bounds) || !this.dirty) {
            // Wraps the array in ArrayStorage so the array goes through the same IntBuffer path as
            // writeRegion.
            tile.writeRegion(bounds, new ArrayStorage(bits));
        }
    }

    public void writeLongBuffer(Rectangle2 bounds, long[] bits) {
        LongTile tile = findLongTile(resolveRegion(), true);
        if (!tile.intersects(bounds) || !this.dirty) {
            tile.copyLongs(bounds, bits);
        }
    }

    public void writeByteBuffer(byte[] bits, Rectangle2 bounds, RawDataSettings pixelData) {
        PackedTile tile = findByteTile(resolveRegion(), pixelData, true);

        if (!tile.intersects(bounds) || !this.dirty) {
            // The caller's bytes per row come from pixelData; the tile keeps its own stride.
            tile.writePackedRows(bits, pixelData.getRowBytes(), bounds);
        }
    }

    private boolean tryInitFromSource(Image2 img) {
        boolean isSuccess = false;
        ImageData2 id;
        Object data = ImageDataUtils.getData(img);
        // Either lookup may give null, and either null leaves the frames to the constructor's
        // fallback.
        if (data != null && (id = ImageDataUtils.toImageData(data)) != null) {
            int width = id.getWidth();
            int height = id.getHeight();
            if (width > 0 && height > 0) {
                frames = new Rectangle2[1];
                frames[0] = new Rectangle2(0, 0, width, height);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    private Rectangle2 resolveRegion() {
        // Starts from the source's bounds; the first frame found is copied over this rectangle,
        // which is then returned.
        Rectangle2 bounds = this.source.getBounds();
        for (Rectangle2 frame : this.frames) {
            // A frame qualifies when intersecting it with the source bounds gives the frame back:
            // with bounds (0,0,100,100), frame (10,10,20,20) qualifies, while (90,90,20,20) clips
            // to (90,90,10,10) and is skipped.
            if (Rectangle2.areEqual(Rectangle2.intersect(this.source.getBounds(), frame), frame)) {
                frame.copyTo(bounds);
                break;
            }
        }
        return bounds;
    }

    private IntTile findIntTile(Rectangle2 region, boolean create) {
        IntTile tile = null;
        // Scans in order for an IntTile whose bounds equal region exactly; a tile of another type
        // with the same bounds is passed over.
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (it.hasNext()) {
                RegionTracker item = it.next();
                if (TypeHelper.IsInstance(item, IntTile.class)) {
                    IntTile intTile = (IntTile) item;
                    if (Rectangle2.areEqual(intTile.getBounds(), region)) {
                        tile = intTile;
                        break;
                    }
                }
            }
        } finally {
            // Disposes the iterator only if it is Disposable, also when the scan stops early or
            // throws.
            if (TypeHelper.IsInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }

        // A new tile starts with nothing filled, so reading from it copies nothing until a buffer
        // write records an area.
        if (tile == null && create) {
            tile = new IntTile(region);
            this.regions.addItem(tile);
        }

        return tile;
    }

    private LongTile findLongTile(Rectangle2 region, boolean create) {
        LongTile tile = null;
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (it.hasNext()) {
                RegionTracker item = it.next();
                if (TypeHelper.IsInstance(item, LongTile.class)) {
                    LongTile longTile = (LongTile) item;
                    if (Rectangle2.areEqual(longTile.getBounds(), region)) {
                        tile = longTile;
                        break;
                    }
                }
            }
        } finally {
            if (TypeHelper.IsInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        if (tile == null && create) {
            tile = new LongTile(region);
            this.regions.addItem(tile);
        }

        return tile;
    }

    private PackedTile findByteTile(Rectangle2 region, RawDataSettings pixelData, boolean create) {
        PackedTile tile = null;
        Iterator<RegionTracker> it = this.regions.iterator();
        try {
            while (it.hasNext()) {
                RegionTracker item = it.next();
                if (TypeHelper.IsInstance(item, PackedTile.class)) {
                    PackedTile pt = (PackedTile) item;
                    // Packed tiles must also match the pixel format, so one region can hold one
                    // packed tile per format.
                    if (PixelFormat.areEqual(pt.getFormat(), pixelData.getPixelFormat()) && Rectangle2.areEqual(pt.getBounds(), region)) {
                        tile = pt;
                        break;
                    }
                }
            }
        } finally {
            if (TypeHelper.IsInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }

        if (tile == null && create) {
            tile = new PackedTile(region, pixelData.getPixelFormat());
            this.regions.addItem(tile);
        }

        return tile;
    }

    /**
     * Shares the row-copy logic for tiles stored as one primitive array, row-major over the tile's
     * bounds.
     */
    private static abstract class TileBase extends RegionTracker {
        public TileBase(Rectangle2 bounds) {
            super(bounds);
        }

        /**
         * Copies out of the tile: for each filled row piece inside bounds, elements of target (the
         * tile's array) are copied into source (the caller's array), each array laid out row-major
         * over its own bounds.
         */
        protected void writeRegions(Rectangle2 bounds, Object source, Object target) {
            Iterator<Rectangle2> it = getRegions(bounds).iterator();
            try {
                while (it.hasNext()) {
                    Rectangle2 tileRegion = it.next();
                    copyObjectRows(target, getBounds(), source, bounds, tileRegion);
                }
            } finally {
                if (TypeHelper.IsInstance(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }

        /**
         * Copies into the tile: the part of bounds that overlaps the tile goes from the caller's
         * array into the tile's array and is then marked filled; with no overlap, nothing is
         * copied or marked.
         */
        protected void copyRegion(Rectangle2 bounds, Object source, Object target) {
            Rectangle2 region = Rectangle2.intersect(getBounds(), bounds);

            if (region.getWidth() > 0 && region.getHeight() > 0) {
                copyObjectRows(source, bounds, target, getBounds(), region);
                invalidate(region);
            }
        }

        /**
         * Copies tileRegion row by row between two arrays of the same primitive type; tileRegion
         * must lie inside both bounds, and the counts are in elements.
         */
        private static void copyObjectRows(Object source, Rectangle2 sourceBounds, Object target, Rectangle2 targetBounds, Rectangle2 tileRegion) {
            int sourceWidth = sourceBounds.getWidth();
            int width = targetBounds.getWidth();
            int bytesWidth = tileRegion.getWidth();
            // Offset into the source is rows down times source width plus columns across; e.g.
            // source bounds at (10,20), width 100, and a region at (15,22) give 2*100+5 = 205.
            int left = (tileRegion.getTop() - sourceBounds.getTop()) * sourceBounds.getWidth() + tileRegion.getLeft() - sourceBounds.getLeft();
            int bmpLeft = (tileRegion.getTop() - targetBounds.getTop()) * targetBounds.getWidth() + tileRegion.getLeft() - targetBounds.getLeft();

            if (bytesWidth > 0) {
                int bottom = tileRegion.getBottom();
                for (int row = tileRegion.getTop(); row < bottom; row++) {
                    // System.arraycopy throws if the two arrays differ in element type or a row
                    // runs past either end.
                    System.arraycopy(source, left, target, bmpLeft, bytesWidth);
                    left += sourceWidth;
                    bmpLeft += width;
                }
            }
        }
    }

    private static class LongTile extends TileBase {
        private final long[] values;

        public LongTile(Rectangle2 bounds) {
            super(bounds);
            // One long per pixel, row-major over the tile's bounds.
            this.values = new long[bounds.getWidth() * bounds.getHeight()];
        }

        public void writeLongs(Rectangle2 bounds, long[] bits) {
            writeRegions(bounds, bits, this.values);
        }

        public void copyLongs(Rectangle2 bounds, long[] bits) {
            copyRegion(bounds, bits, this.values);
        }
    }

    private static class IntTile extends TileBase {
        private final int[] values;

        public IntTile(Rectangle2 bounds) {
            super(bounds);
            this.values = new int[bounds.getWidth() * bounds.getHeight()];
        }

        public void copyInts(Rectangle2 bounds, int[] bits) {
            writeRegions(bounds, bits, this.values);
        }

        /**
         * Same flow as copyRegion, but through IntBuffer views, so the caller's data need not be
         * an int array.
         */
        public final void writeRegion(Rectangle2 bounds, IntBuffer bits) {
            writeRegionRows(bounds.copy(), bits, new ArrayStorage(this.values));
        }

        private void writeRegionRows(Rectangle2 bounds, IntBuffer bits, IntBuffer bmp) {
            Rectangle2 region = Rectangle2.intersect(getBounds(), bounds);

            if (region.getWidth() > 0 && region.getHeight() > 0) {
                copyIntRows(bits, bounds, bmp, getBounds(), region);
                invalidate(region);
            }
        }

        /**
         * Uses the same offset arithmetic as copyObjectRows, with IntRectBuffer.copy moving each
         * row between the buffers.
         */
        private static void copyIntRows(IntBuffer source, Rectangle2 sourceBounds, IntBuffer target, Rectangle2 targetBounds, Rectangle2 tileRegion) {
            int sourceWidth = sourceBounds.getWidth();
            int width = targetBounds.getWidth();
            int bytesWidth = tileRegion.getWidth();
            int left = (tileRegion.getTop() - sourceBounds.getTop()) * sourceBounds.getWidth() + tileRegion.getLeft() - sourceBounds.getLeft();
            int bmpLeft = (tileRegion.getTop() - targetBounds.getTop()) * targetBounds.getWidth() + tileRegion.getLeft() - targetBounds.getLeft();

            if (bytesWidth > 0) {
                int bottom = tileRegion.getBottom();
                for (int row = tileRegion.getTop(); row < bottom; row++) {
                    IntRectBuffer.copy(source, left, target, bmpLeft, bytesWidth);
                    left += sourceWidth;
                    bmpLeft += width;
                }
            }
        }
    }

    private static class PackedTile extends RegionTracker {
        private final byte[] packed;
        private final PixelFormat format;
        private final int rowStride;

        public PackedTile(Rectangle2 bounds, PixelFormat format) {
            super(bounds);
            this.format = format;
            // Bytes per row rounded up to whole bytes; e.g. 1 bit per pixel over 10 pixels gives
            // (10+7)/8 = 2.
            this.rowStride = (format.getBitsPerPixel() * bounds.getWidth() + 7) / 8;
            this.packed = new byte[bounds.getHeight() * this.rowStride];
        }

        public PixelFormat getFormat() {
            return this.format;
        }

        /**
         * Copies out of the tile: for each filled row piece within bounds, packRows writes the
         * tile's bits into the caller's bytes, laid out over bounds with pixelData's bytes per
         * row.
         */
        public void writePacked(byte[] bits, Rectangle2 bounds, RawDataSettings pixelData) {
            Iterator<Rectangle2> it = getRegions(bounds).iterator();
            try {
                while (it.hasNext()) {
                    Rectangle2 rect = it.next();
                    packRows(bits, pixelData.getRowBytes(), bounds, this.packed, this.rowStride, getBounds(), rect, this.format);
                }
            } finally {
                if (TypeHelper.IsInstance(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }

        /**
         * Copies into the tile the part of bounds that overlaps it, then marks that part filled.
         */
        public void writePackedRows(byte[] bits, int rowBytes, Rectangle2 bounds) {
            Rectangle2 region = Rectangle2.intersect(getBounds(), bounds);

            if (region.getWidth() > 0 && region.getHeight() > 0) {
                packRows(this.packed, this.rowStride, getBounds(), bits, rowBytes, bounds, region, this.format);
                invalidate(region);
            }

        }

        // Copies the bit-packed rows of rect from bits into context, keeping the context bits outside rect.
        private static void packRows(byte[] context, int stride, Rectangle2 bounds, byte[] bits, int rowBytes, Rectangle2 sourceBounds, Rectangle2 rect, PixelFormat pixelFormat) {
            int bitsPerPixel = pixelFormat.getBitsPerPixel();
            // The bit phase comes from the absolute left coordinate, and the first pixel is taken
            // to sit at that bit of its byte in both buffers; left and bmpLeft are whole-byte
            // offsets from each buffer's own left edge.
            int bitLeft = rect.getLeft() * bitsPerPixel;
            int width = rect.getWidth() * bitsPerPixel;

            int left = (rect.getLeft() - bounds.getLeft()) * bitsPerPixel / 8;
            int top = (rect.getTop() - bounds.getTop()) * stride;
            int bmpLeft = ((rect.getLeft() - sourceBounds.getLeft()) * bitsPerPixel / 8);
            int bmpTop = (rect.getTop() - sourceBounds.getTop()) * rowBytes;
            // Exclusive end row of rect.
            int right = rect.getBottom();

            for (int row = rect.getTop(); row < right; row++) {
                int uSourcePos = bmpTop + bmpLeft;
                int iCachePos = top + left;
                int bitsLeftInContext = 0;
                long uBitBuffer = 0;

                // Pixels are packed most significant bit first, so a bit offset of k leaves the
                // top k bits of the first context byte outside rect.
                int bitOffset = bitLeft % 8;
                int totalBitsInRow = width;
                if (bitOffset != 0) {
                    int contextData = context[iCachePos];
                    // Example bitOffset 3: (1<<5)-1 is 0x1F, so leftMask keeps 0xE0 of the context
                    // byte and the source byte supplies its low 5 bits.
                    int leftMask = ~((1 << (8 - bitOffset)) - 1);
                    contextData &= 0xff & leftMask;

                    int membersData = bits[uSourcePos++];
                    membersData = ((membersData & 0xff) & (~leftMask));

                    // The merged byte sits in bits 24..31 of the buffer, counted as 8 pending
                    // bits, and only its 8 - bitOffset bits from rect come off the row's count.
                    uBitBuffer = ((long) (contextData | membersData)) << 24;
                    bitsLeftInContext = 8;
                    totalBitsInRow -= 8 - bitOffset;
                }

                while (totalBitsInRow > 0) {
                    int membersData = bits[uSourcePos++];
                    // Each source byte goes just below the pending bits; with 8 pending, it lands
                    // at bits 16..23.
                    uBitBuffer |= ((membersData & 0xff) << (24 - bitsLeftInContext));

                    totalBitsInRow -= 8;
                    bitsLeftInContext += 8;
                    // On the row's last byte only the bits still owed are counted, e.g. 3 when
                    // totalBitsInRow ends at -5.
                    if (totalBitsInRow < 0) bitsLeftInContext += totalBitsInRow;
                    // Whole bytes are flushed once more than 24 bits are pending, since the next
                    // byte would need a negative shift, and at row end; a partial byte stays in
                    // the buffer.
                    if (bitsLeftInContext > 24 || totalBitsInRow <= 0) {
                        while (bitsLeftInContext >= 8) {
                            context[iCachePos++] = (byte) (uBitBuffer >> 24);
                            uBitBuffer <<= 8;
                            bitsLeftInContext -= 8;
                        }
                    }

                }

                // A trailing partial byte of n bits takes its top n bits from the buffer and keeps
                // the context's low 8 - n bits; e.g. n = 3 keeps context bits 0x1F.
                if (bitsLeftInContext > 0) {
                    int right1 = (1 << (8 - bitsLeftInContext)) - 1;

                    int loadedContextData = (context[iCachePos] & 0xff) & right1;

                    context[iCachePos] = (byte) ((uBitBuffer >> 24) & 0xff & (~right1) | loadedContextData & 0xff);
                }
                // Both positions move one row down in their own layouts; the byte offsets within a
                // row stay fixed.
                top += stride;
                bmpTop += rowBytes;
            }
        }
    }

    /**
     * Records which parts of a rectangle have been written: the whole rectangle at once, or per
     * row as full rows or sorted left/right span pairs.
     */
    private static abstract class RegionTracker {
        /**
         * A private copy, so later changes to the constructor's rectangle do not move the tile.
         */
        private final Rectangle2 bounds = new Rectangle2();
        /**
         * Keyed by row y; a row without an entry has nothing written.
         */
        private final ObjectList<SpanRow> spanRows = new ObjectList<SpanRow>();
        /**
         * Starts empty and becomes equal to bounds once one call writes the whole rectangle; from
         * then on invalidate does nothing and getRegions skips the per-row lookup.
         */
        private final Rectangle2 fullBounds = Rectangle2.createEmpty();

        protected RegionTracker(Rectangle2 bounds) {
            bounds.copyTo(this.bounds);
        }

        public Rectangle2 getBounds() {
            return bounds;
        }

        /**
         * True when some written piece overlaps region, judged by the same pieces getRegions
         * returns.
         */
        public boolean intersects(Rectangle2 region) {
            return !getRegions(region).isEmpty();
        }

        // Records region as written, merging it into the per-row spans.
        protected void invalidate(Rectangle2 region) {
            // Once the whole tile has been marked, later calls change nothing.
            if (Rectangle2.areNotEqual(this.fullBounds, this.bounds)) {
                // Only a region equal to the whole tile sets the shortcut; covering the tile piece
                // by piece leaves each row marked full instead.
                if (Rectangle2.areEqual(region, this.bounds)) {
                    this.bounds.copyTo(this.fullBounds);
                } else {
                    // A region as wide as the tile marks every row it covers full, whatever spans
                    // the row had.
                    boolean fullSpan = region.getLeft() == bounds.getLeft() && region.getRight() == bounds.getRight();
                    int left = region.getLeft();
                    int right = region.getRight();

                    for (int y = region.getTop(); y < region.getBottom(); y++) {
                        SpanRow row = new SpanRow();

                        // The row is copied, and below a new spans array replaces the old one
                        // rather than editing it, so an earlier stored row never changes.
                        if (this.spanRows.containsKey(y)) {
                            this.spanRows.get(y).copyTo(row);
                        }

                        if (fullSpan) {
                            row.full = true;
                            row.spans = null;
                        } else if (!row.full) {
                            int[] spans = row.spans;
                            if (spans == null) {
                                spans = new int[2];
                                spans[0] = left;
                                spans[1] = right;
                            } else {
                                // Spans alternate start and end values in ascending order, so an
                                // even index holds a start; a missing value gives a negative
                                // result that ^ -1 turns into its insertion point.
                                int start = Arrays.binarySearch(spans, left);
                                int end = Arrays.binarySearch(spans, right);

                                if (start < 0) start ^= -1;
                                if (end < 0) end ^= -1;

                                // Example: spans {2,6} and new span 4..9 give start 1 and end 2;
                                // xStart drops to 0, effectiveLeft is min(2,4) = 2, effectiveRight
                                // 9, nothing is kept on either side, and the result is {2,9}.
                                int xEnd = end;
                                if (xEnd < spans.length) {
                                    if (end % 2 == 0) {
                                        if (spans[xEnd] == right) {
                                            xEnd++;
                                        } else if (xEnd > 0) xEnd--;
                                    }
                                }

                                int xStart = start;
                                if (xStart < spans.length && start % 2 != 0 && start > 0) xStart--;

                                int effectiveRight = right;
                                if (xEnd > 0 && xEnd < spans.length) {
                                    effectiveRight = MathHelper.max(spans[xEnd], effectiveRight);
                                }

                                int effectiveLeft = left;
                                if (xStart < spans.length) {
                                    effectiveLeft = MathHelper.min(spans[xStart], effectiveLeft);
                                }

                                // Values before xStart are kept as they are; e.g. spans {2,5} and
                                // new span 7..9 give start = end = 2, takeLeft 2, takeRight 0 and
                                // the result {2,5,7,9}.
                                int takeLeft = 0;
                                if (xStart > 0) {
                                    takeLeft = xStart;
                                }

                                int takeRight = 0;
                                // takeRight counts trailing values copied after the merged pair;
                                // when xEnd is 0 the new span lies before every stored value and
                                // all of them follow it, e.g. {5,8} plus 1..3 gives {1,3,5,8}.
                                if (xEnd > 0 && xEnd < spans.length - 2) {
                                    takeRight = spans.length - xEnd - 1;
                                } else if (xEnd == 0) {
                                    takeRight = spans.length;
                                }

                                int[] allSpans = new int[takeLeft + takeRight + 2];

                                if (takeLeft > 0) {
                                    System.arraycopy(spans, 0, allSpans, 0, takeLeft);
                                }

                                if (takeRight > 0) {
                                    System.arraycopy(spans, spans.length - takeRight, allSpans, allSpans.length - takeRight, takeRight);
                                }

                                allSpans[takeLeft] = effectiveLeft;
                                allSpans[takeLeft + 1] = effectiveRight;
                                spans = allSpans;

                                // A single span reaching both tile edges is stored as a full row.
                                if (spans.length == 2 && (spans[0] == bounds.getLeft() && spans[1] == bounds.getRight())) {
                                    spans = null;
                                    row.full = true;
                                }
                            }

                            row.spans = spans;
                        }

                        this.spanRows.set(y, row.snapshot());

                    }
                }

            }
        }

        /**
         * Lists the written pieces of region, clipped to region and the tile: one rectangle when
         * the whole tile is marked, otherwise one row-high rectangle per full row or per span, in
         * row then span order; rows with no entry add nothing, so an empty list means no written
         * part overlaps.
         */
        protected ItemList<Rectangle2> getRegions(Rectangle2 region) {
            ItemList<Rectangle2> regions = new ItemList<Rectangle2>();

            Rectangle2 intersection = Rectangle2.intersect(region, this.bounds);
            if (intersection.getWidth() > 0 && intersection.getHeight() > 0) {
                if (Rectangle2.areEqual(this.fullBounds, this.bounds)) {
                    regions.addItem(intersection);
                } else {
                    int left = intersection.getLeft();
                    int right = intersection.getRight();
                    int top = intersection.getTop();
                    int bottom = intersection.getBottom();
                    int width = right - left;

                    for (int y = top; y < bottom; y++) {
                        if (this.spanRows.containsKey(y)) {
                            SpanRow row = this.spanRows.get(y);
                            if (row.full) {
                                // A full row is reported only across the intersection's width.
                                Rectangle2 outputRegion = Rectangle2.intersect(new Rectangle2(left, y, width, 1), region);
                                if (outputRegion.getWidth() > 0 && outputRegion.getHeight() > 0) {
                                    regions.addItem(outputRegion);
                                }
                            } else {
                                int[] spans = row.spans;
                                for (int i = 0; i < spans.length / 2; i++) {
                                    Rectangle2 outputRegion = Rectangle2.intersect(Rectangle2.fromLTRB(spans[i * 2], y, spans[i * 2 + 1], y + 1), region);
                                    if (outputRegion.getWidth() > 0 && outputRegion.getHeight() > 0) {
                                        regions.addItem(outputRegion);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return regions;
        }

        /**
         * One row's state; copies share the spans array, which the tracker does not modify once a
         * row is stored.
         */
        private static class SpanRow extends ValueHolder {
            private boolean full;
            private int[] spans;

            public void copyTo(SpanRow obj) {
                obj.full = this.full;
                obj.spans = this.spans;
            }

            public SpanRow snapshot() {
                SpanRow row = new SpanRow();
                copyTo(row);
                return row;
            }

            private boolean spansEqual(SpanRow row) {
                return row.full == this.full && ObjectHelper.objectsEqual(row.spans, this.spans);
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SpanRow)) return false;
                return spansEqual((SpanRow) obj);
            }

            @Override
            public int hashCode() {
                // Full and partial rows start from different constants, and Arrays.hashCode mixes
                // in the spans' contents.
                return (this.full ? 0xFE000000 : 0xFF000000) ^ (this.spans != null ? Arrays.hashCode(this.spans) : 0);
            }

            @Override
            public Object Clone() {
                return snapshot();
            }

            @Override
            public void CloneTo(Object obj) {
                copyTo((SpanRow) obj);
            }
        }
    }
}
