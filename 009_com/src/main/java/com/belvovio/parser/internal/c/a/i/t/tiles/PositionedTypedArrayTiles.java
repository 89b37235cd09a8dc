/*
 * Turns segments into tiles that carry a rectangle inside the source bounds, stacking each
 * segment's rows below the previous one. When the source demands a copy and a segment is not
 * whole, the tile wraps a fresh array; consume() later copies it back unless writeBack is set.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffer.ArrayBlock;

public class PositionedTypedArrayTiles<T> extends TileReader<T> {
    private final Class<T> elementType;

    /**
     * Rows already handed out; each tile starts this far below bounds' top.
     */
    private int rowOffset;
    /**
     * Holds the copy made for the latest tile; consume() must run before the next toTile(), which
     * overwrites it.
     */
    private Object buffer;

    public PositionedTypedArrayTiles(Class<T> elementType, ArrayBase array, GenericScanIterator<T> source) {
        super(array, source);
        this.elementType = elementType;
    }

    @Override
    protected ArrayBlock<T> toTile(Segment segment) {
        Rectangle2 bounds = this.source.bounds.copy();
        Rectangle2 current = new Rectangle2();

        if (bounds.isEmpty()) {
            Rectangle2.createEmpty().copyTo(current);
        } else {
            // Each segment covers whole rows of the bounds; advance by the rows it spans.
            int height = (int) (segment.length / bounds.getWidth());
            current = new Rectangle2(bounds.getX(), bounds.getY() + this.rowOffset, bounds.getWidth(), height);

            this.rowOffset += height;
        }

        // Partial segments are copied only when the source demands it; otherwise the tile views
        // the segment's array directly.
        if (this.source.needsCopy && !segment.isWhole()) {
            this.buffer = TypeHelper.createArray(this.elementType, new int[]{(int) segment.length});
            NetArray.copyObjectRange(segment.getArray(), (int) segment.offset, this.buffer, 0, (int) segment.length);

            return new ArrayBlock<T>(this.buffer, current);
        } else {
            this.buffer = null;
            return new ArrayBlock<T>(segment.getArray(), segment.offset, segment.length, current);
        }
    }

    @Override
    protected void consume(Segment origin) {
        // A null buffer means the tile shared the segment's array, so nothing is copied; it is
        // cleared afterwards either way.
        if (this.buffer != null) {
            if (!this.source.writeBack) {
                NetArray.copyObjectRange(this.buffer, 0, origin.getArray(), (int) origin.offset, (int) origin.length);
            }

            this.buffer = null;
        }
    }
}
